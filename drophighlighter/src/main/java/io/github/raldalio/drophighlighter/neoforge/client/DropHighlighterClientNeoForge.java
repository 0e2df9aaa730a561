/*
 * Connects the shared key bindings to NeoForge: a listener added by hand on the mod bus registers
 * both toggle keys, and a game-bus subscriber forwards every client tick to the shared tick
 * handler.
 */
package io.github.raldalio.drophighlighter.neoforge.client;

import io.github.raldalio.drophighlighter.client.DropHighlighterKeyBindings;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public class DropHighlighterClientNeoForge {

    public static void registerModEvents(IEventBus modEventBus) {
        modEventBus.addListener(DropHighlighterClientNeoForge::onRegisterKeyMappings);
    }

    /**
     * Runs once, when NeoForge fires the event on the mod bus; mappings not registered here are
     * never bound.
     */
    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(DropHighlighterKeyBindings.TOGGLE_KEY);
        event.register(DropHighlighterKeyBindings.TOGGLE_RADAR_KEY);
    }

    /**
     * The annotation subscribes this class's static handlers on the client side only, unlike the
     * mod-bus listener above.
     */
    @EventBusSubscriber(modid = "drophighlighter", value = Dist.CLIENT)
    public static class GameEvents {

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            DropHighlighterKeyBindings.onClientTick();
        }
    }
}
