// Stand-in of the server's internals: hover actions of a chat component.
package net.minecraft.server.v1_8_R1;

public enum EnumHoverAction {
    SHOW_TEXT
}
