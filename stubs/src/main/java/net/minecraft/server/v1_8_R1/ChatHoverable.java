// Stand-in of the server's internals: what a chat component shows on hover.
package net.minecraft.server.v1_8_R1;

public class ChatHoverable {
    private final EnumHoverAction action;
    private final IChatBaseComponent value;

    public ChatHoverable(EnumHoverAction action, IChatBaseComponent value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public String toString() {
        return "[" + action + ": " + value + "]";
    }
}
