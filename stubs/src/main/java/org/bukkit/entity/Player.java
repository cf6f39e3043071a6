// Stand-in of the server's API: a player online. All that the player is shown is printed, prefixed
// with the name and without colour codes, and kept in shown.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
    public final List<String> shown = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();
    public boolean sneaking;
    private final String name;
    private String displayName;
    private final UUID uuid = UUID.randomUUID();
    private final Inventory own = new Inventory("Inventory", 36);
    private Inventory open = own;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int level;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
        displayName = name;
    }

    public void show(String line) {
        line = line.replaceAll("\u00a7.", "");
        shown.add(line);
        System.out.println(name + ": " + line);
    }

    @Override
    public void sendMessage(String message) {
        show(message);
    }

    /**
     * Location, volume and pitch are ignored; only the sound's name is recorded.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound " + sound);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    /**
     * Fixed at 20 here, as nothing in this class lowers it.
     */
    public double getHealth() {
        return health;
    }

    /**
     * Always 0 here.
     */
    public int getLevel() {
        return level;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    /**
     * Only granted names count here; Bukkit also applies operator status and permission defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
        show("game mode " + mode);
    }

    @Override
    public boolean setPassenger(Entity entity) {
        super.setPassenger(entity);
        show(entity + " rides you");
        return true;
    }

    /** The inventory that the player has open: their own when no other is. */
    public Inventory getOpenInventory() {
        return open;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        show("opened \"" + inventory.getName() + "\" (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                show("  " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        show("closed \"" + open.getName() + "\"");
        open = own;
    }
}
