// Replacement for the helper library's message helper.
package io.github.raldalio.maltcore.client;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class Chat {
    private Chat() {}

    /** Shows the message on the action bar, when a player is in a world to show it to. */
    public static void actionBar(Component message) {
        if (Minecraft.getInstance().player != null) {
            Minecraft.getInstance().player.displayClientMessage(message, true);
        }
    }
}
