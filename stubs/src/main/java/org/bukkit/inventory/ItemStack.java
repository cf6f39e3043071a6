// Stand-in of the server's API: a stack of items with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short data;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short data) {
        this.type = type;
        this.amount = amount;
        this.data = data;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.data);
        meta = stack.meta;
    }

    /** A copy: changes count once given back to setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta != null ? meta.clone() : type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        // A null meta throws NullPointerException in this stub, unlike Bukkit, which takes null as
        // clearing the meta.
        this.meta = meta.clone();
    }

    @Override
    public String toString() {
        return amount + " " + type + (data != 0 ? ":" + data : "") + (meta == null ? "" : " " + meta);
    }
}
