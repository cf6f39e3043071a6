// Stand-in of the server's API: the 1.8 sound names that the plug-ins and their config use.
package org.bukkit;

public enum Sound {
    CHEST_OPEN, NOTE_BASS, VILLAGER_NO
}
