// Stand-in of the server's API: a player's game mode.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
