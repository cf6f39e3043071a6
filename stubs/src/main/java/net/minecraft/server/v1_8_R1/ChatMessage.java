// Stand-in of the server's internals: a chat component of a text, shown as it is.
package net.minecraft.server.v1_8_R1;

public class ChatMessage implements IChatBaseComponent {
    private final String text;
    private ChatModifier modifier = new ChatModifier();

    public ChatMessage(String text, Object... args) {
        this.text = text;
    }

    @Override
    public IChatBaseComponent setChatModifier(ChatModifier modifier) {
        this.modifier = modifier;
        return this;
    }

    @Override
    public ChatModifier getChatModifier() {
        return modifier;
    }

    @Override
    public String toString() {
        return text + modifier;
    }
}
