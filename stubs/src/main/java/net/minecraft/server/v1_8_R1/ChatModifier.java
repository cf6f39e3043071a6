// Stand-in of the server's internals: what a chat component shows on hover and does on click.
package net.minecraft.server.v1_8_R1;

public class ChatModifier {
    private ChatHoverable hoverable;
    private ChatClickable clickable;

    public ChatModifier setChatHoverable(ChatHoverable hoverable) {
        this.hoverable = hoverable;
        return this;
    }

    public ChatModifier setChatClickable(ChatClickable clickable) {
        this.clickable = clickable;
        return this;
    }

    @Override
    public String toString() {
        return (hoverable == null ? "" : " " + hoverable) + (clickable == null ? "" : " " + clickable);
    }
}
