// Stand-in of the server's internals: a player's connection, which delivers chat components.
package net.minecraft.server.v1_8_R1;

import org.bukkit.entity.Player;

public class EntityPlayer {
    private final Player player;

    public EntityPlayer(Player player) {
        this.player = player;
    }

    public void sendMessage(IChatBaseComponent component) {
        player.show(component.toString());
    }
}
