// Stand-in of the server's internals: what a chat component does on click.
package net.minecraft.server.v1_8_R1;

public class ChatClickable {
    private final EnumClickAction action;
    private final String value;

    public ChatClickable(EnumClickAction action, String value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public String toString() {
        return "[" + action + ": " + value + "]";
    }
}
