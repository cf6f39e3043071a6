// Stand-in of the server's internals: click actions of a chat component.
package net.minecraft.server.v1_8_R1;

public enum EnumClickAction {
    RUN_COMMAND, SUGGEST_COMMAND
}
