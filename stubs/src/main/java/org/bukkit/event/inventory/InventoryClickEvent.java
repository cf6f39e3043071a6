// Stand-in of the server's API: a player clicks a slot of the inventory that they have open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player who;
    private final Inventory inventory;
    private final int rawSlot;
    private final ItemStack current;
    private boolean cancelled;

    public InventoryClickEvent(Player who, Inventory inventory, int rawSlot, ItemStack current) {
        this.who = who;
        this.inventory = inventory;
        this.rawSlot = rawSlot;
        this.current = current;
    }

    public Player getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        return current;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Here cancelling only makes Server.click report it; in Bukkit it also stops the item from
     * moving.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
