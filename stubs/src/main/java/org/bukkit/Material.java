// Stand-in of the server's API: the item types that the plug-ins use.
package org.bukkit;

public enum Material {
    APPLE, ARROW, BARRIER, GOLDEN_APPLE, REDSTONE_COMPARATOR, SKULL_ITEM
}
