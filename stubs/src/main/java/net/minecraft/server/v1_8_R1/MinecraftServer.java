// Stand-in of the server's internals: the running server.
package net.minecraft.server.v1_8_R1;

public class MinecraftServer {
    private static final MinecraftServer SERVER = new MinecraftServer();
    private final PlayerList playerList = new PlayerList();

    public static MinecraftServer getServer() {
        return SERVER;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }
}
