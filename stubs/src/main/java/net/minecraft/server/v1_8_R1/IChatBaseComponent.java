// Stand-in of the server's internals: a chat component with its modifier.
package net.minecraft.server.v1_8_R1;

public interface IChatBaseComponent {
    IChatBaseComponent setChatModifier(ChatModifier modifier);

    ChatModifier getChatModifier();
}
