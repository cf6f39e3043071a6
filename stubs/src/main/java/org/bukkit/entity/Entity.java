// Stand-in of the server's API: an entity in a world, which may carry a passenger.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final Location location;
    private final long spawned = System.nanoTime();
    protected String customName;
    protected boolean customNameVisible;
    protected Vector velocity = new Vector(0, 0, 0);
    private Entity passenger, vehicle;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.world;
    }

    /** Twenty ticks a second since the entity spawned or the player joined. */
    public int getTicksLived() {
        return (int) ((System.nanoTime() - spawned) / 50_000_000L);
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public Entity getPassenger() {
        return passenger;
    }

    /** An earlier passenger is thrown off. */
    public boolean setPassenger(Entity entity) {
        if (passenger != null && passenger != entity) {
            passenger.vehicle = null;
        }
        passenger = entity;
        entity.vehicle = this;
        return true;
    }

    /** Takes the entity out of its world and off the entity it rides. */
    public void remove() {
        getWorld().entities.remove(this);
        if (vehicle != null) {
            vehicle.passenger = null;
            if (vehicle instanceof Player player) {
                player.show(this + " removed");
            }
            vehicle = null;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " \"" + customName + "\"";
    }
}
