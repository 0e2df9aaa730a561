package io.github.raldalio.drophighlighter.client;

import io.github.raldalio.drophighlighter.DropHighlighterConfig;
import io.github.raldalio.maltcore.client.ClientHooks;

import net.minecraft.client.Minecraft;

/**
 * Shows the onboarding screen once: on the first client tick with a player in a world and no
 * screen open, and only while the config says it has not been shown.
 */
public final class DropHighlighterOnboarding {

    private DropHighlighterOnboarding() {}

    public static void register() {
        ClientHooks.onEndClientTick(() -> {
            Minecraft mc = Minecraft.getInstance();
            if (mc.level == null || mc.player == null || mc.screen != null
                    || DropHighlighterConfig.hasShownOnboarding()) {
                return;
            }
            DropHighlighterConfig.setHasShownOnboarding(true);
            mc.setScreen(new OnboardingScreen());
        });
    }
}
