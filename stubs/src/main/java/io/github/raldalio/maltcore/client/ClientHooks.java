// Replacement for the helper library's client hooks: tick handlers, client commands and HUD layers, registered with the game.
package io.github.raldalio.maltcore.client;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import io.github.raldalio.maltcore.client.command.FeedbackSink;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class ClientHooks {
    /** Success goes to chat, an error goes to chat in red. */
    private static final FeedbackSink<Minecraft> CHAT = new FeedbackSink<>() {
        @Override
        public void success(Minecraft client, Component message) {
            client.player.displayClientMessage(message, false);
        }

        @Override
        public void error(Minecraft client, Component message) {
            client.player.displayClientMessage(message.withStyle(ChatFormatting.RED), false);
        }
    };

    private ClientHooks() {}

    /** Runs after each client tick, in the order of registration. */
    public static void onEndClientTick(Runnable handler) {
        Minecraft.getInstance().endTickHooks.add(handler);
    }

    public static void registerClientCommand(
            Function<FeedbackSink<Minecraft>, LiteralArgumentBuilder<Minecraft>> command) {
        Minecraft.getInstance().commands.register(command.apply(CHAT));
    }

    /** Draws on the HUD each frame, after the layers added before it; takes the graphics and the partial tick. */
    public static void addHudLayer(Identifier id, BiConsumer<GuiGraphicsExtractor, Float> layer) {
        Minecraft.getInstance().hudLayers.put(id, layer);
    }
}
