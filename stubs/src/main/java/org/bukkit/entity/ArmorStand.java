// Stand-in of the server's API: an armor stand.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends Entity {
    private boolean visible = true, gravity = true, small;

    public ArmorStand(Location location) {
        super(location);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setSmall(boolean small) {
        this.small = small;
    }

    /**
     * Bukkit gives armor stands no such description; the tests compare this text.
     */
    @Override
    public String toString() {
        return super.toString() + " (" + (small ? "small" : "large") + ", " + (visible ? "visible" : "invisible")
                + ", " + (gravity ? "gravity" : "no gravity") + ", name " + (customNameVisible ? "shown" : "hidden")
                + ", velocity " + velocity + ")";
    }
}
