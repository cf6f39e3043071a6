// Stand-in of the server's internals: the players online, looked up by name.
package net.minecraft.server.v1_8_R1;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerList {
    public EntityPlayer getPlayer(String name) {
        Player player = Bukkit.getPlayer(name);
        return player == null ? null : new EntityPlayer(player);
    }
}
