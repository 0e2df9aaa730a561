/*
 * Runs one routine for each of the keys O and P: how many ticks the key stays down decides between
 * toggling its setting and opening the settings screen. The first tick with a player opens the
 * onboarding screen, and esc closes it so that no screen is open when the key goes down.
 */
package io.github.raldalio.drophighlighter.client;

import static org.junit.jupiter.api.Assertions.*;

import io.github.raldalio.drophighlighter.DropHighlighterConfig;
import io.github.raldalio.drophighlighter.Game;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeysTest {

    /** A press of six ticks is a tap and toggles the setting; one of seven is a hold and opens the settings. */
    private static void tapTogglesAndHoldOpensTheSettings(Path dir, String key, String message, BooleanSupplier enabled)
            throws Exception {
        Game game = new Game(dir, "fabric");
        // Six ticks down, then a release: one action bar message appears and the setting turns
        // off.
        String out = game.play("player 0 64 0", "tick", "esc", "key " + key + " down", "tick 6", "key " + key + " up", "tick");
        assertEquals(List.of("[actionbar] " + message), Game.lines(out, "[actionbar]"));
        assertFalse(enabled.getAsBoolean());

        out = game.play("key " + key + " down", "tick 7", "key " + key + " up", "tick");
        // The prefix "[" keeps every bracketed line, so the screen line must be the only output; a
        // hold does not toggle again, and the setting stays off.
        assertEquals(List.of("[screen] Drop Highlighter Settings"), Game.lines(out, "["));
        assertFalse(enabled.getAsBoolean());
    }

    @Test
    void keyOTapTogglesHighlightingAndAHoldOpensTheSettings(@TempDir Path dir) throws Exception {
        tapTogglesAndHoldOpensTheSettings(dir, "O", "Drop highlighting disabled", DropHighlighterConfig::isHighlightEnabled);
    }

    @Test
    void keyPTapTogglesTheRadarAndAHoldOpensTheSettings(@TempDir Path dir) throws Exception {
        tapTogglesAndHoldOpensTheSettings(dir, "P", "Item radar disabled", DropHighlighterConfig::isRadarEnabled);
    }
}
