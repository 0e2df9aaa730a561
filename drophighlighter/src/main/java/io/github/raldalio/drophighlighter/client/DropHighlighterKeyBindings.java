/*
 * Registers two key mappings in one category, O for the highlight and P for the radar, each
 * wrapped in a LongPressAction with a 7-tick threshold. The first action of each pair flips the
 * matching state in DropHighlighterState and reports the new state on the action bar. The second
 * action opens the config screen with no parent. onClientTick advances both actions once per call,
 * so it has to run from a per-tick hook for the threshold to count ticks.
 */
package io.github.raldalio.drophighlighter.client;

import io.github.raldalio.drophighlighter.DropHighlighterState;
import io.github.raldalio.maltcore.client.Chat;
import io.github.raldalio.maltcore.client.LongPressAction;
import io.github.raldalio.maltcore.client.MaltKeys;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class DropHighlighterKeyBindings {

    private static final MaltKeys.KeyCategory CATEGORY =
            MaltKeys.category("drophighlighter", "main", "key.category.drophighlighter.main");

    public static final KeyMapping TOGGLE_KEY = MaltKeys.create(
            "key.drophighlighter.toggle",
            GLFW.GLFW_KEY_O,
            CATEGORY);

    public static final KeyMapping TOGGLE_RADAR_KEY = MaltKeys.create(
            "key.drophighlighter.toggle_radar",
            GLFW.GLFW_KEY_P,
            CATEGORY);

    private static final int LONG_PRESS_TICKS = 7;

    private static final LongPressAction toggleAction = new LongPressAction(
            TOGGLE_KEY, LONG_PRESS_TICKS,
            () -> {
                DropHighlighterState.toggle();
                // The message key is chosen after the toggle, so it reports the new state.
                showMessage(DropHighlighterState.isHighlightEnabled()
                        ? "message.drophighlighter.enabled"
                        : "message.drophighlighter.disabled");
            },
            () -> Minecraft.getInstance().setScreenAndShow(new DropHighlighterConfigScreen(null)));

    private static final LongPressAction radarAction = new LongPressAction(
            TOGGLE_RADAR_KEY, LONG_PRESS_TICKS,
            () -> {
                DropHighlighterState.toggleRadar();
                showMessage(DropHighlighterState.isRadarEnabled()
                        ? "message.drophighlighter.radar.enabled"
                        : "message.drophighlighter.radar.disabled");
            },
            () -> Minecraft.getInstance().setScreenAndShow(new DropHighlighterConfigScreen(null)));

    public static void onClientTick() {
        toggleAction.tick();
        radarAction.tick();
    }

    private static void showMessage(String messageKey) {
        Chat.actionBar(Component.translatable(messageKey));
    }
}
