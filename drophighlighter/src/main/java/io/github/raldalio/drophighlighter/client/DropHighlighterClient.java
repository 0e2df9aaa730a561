/*
 * Client entry point that wires the mod into shared client hooks. It registers onboarding and the
 * two key bindings, then adds an end-of-tick callback, the client command tree and a HUD layer
 * that draws the radar. All setup lives in the static initClient, which onInitializeClient calls.
 */
package io.github.raldalio.drophighlighter.client;

import io.github.raldalio.drophighlighter.DrophighlighterMod;
import io.github.raldalio.drophighlighter.client.radar.ItemRadarHudRenderer;
import io.github.raldalio.drophighlighter.client.radar.ItemRadarTracker;
import io.github.raldalio.maltcore.client.ClientHooks;
import io.github.raldalio.maltcore.client.MaltKeys;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.resources.Identifier;

public class DropHighlighterClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        initClient();
    }

    private static void initClient() {
        DropHighlighterOnboarding.register();

        MaltKeys.register(
                DropHighlighterKeyBindings.TOGGLE_KEY,
                DropHighlighterKeyBindings.TOGGLE_RADAR_KEY);
        // Runs at the end of every client tick: key presses are polled first, then the radar
        // tracker updates.
        ClientHooks.onEndClientTick(() -> {
            DropHighlighterKeyBindings.onClientTick();
            ItemRadarTracker.tick();
        });

        ClientHooks.registerClientCommand(DropHighlighterCommands::build);

        ClientHooks.addHudLayer(
                Identifier.fromNamespaceAndPath(DrophighlighterMod.MOD_ID, "radar"),
                (graphics, partialTick) -> ItemRadarHudRenderer.render(graphics, 0f));
    }
}
