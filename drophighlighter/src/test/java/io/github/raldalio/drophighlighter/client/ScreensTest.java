/*
 * Drives the settings, onboarding and mod-menu screens with clicks, scrolls and typing at fixed
 * coordinates, then checks the config and the printed [screen] and [draw] lines. The search field
 * and add button are reached through the constants, which assume the list has been scrolled to its
 * end.
 */
package io.github.raldalio.drophighlighter.client;

import static io.github.raldalio.drophighlighter.DropHighlighterConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import io.github.raldalio.drophighlighter.Game;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Positions are those of the 427x240 screen: the list's rows first, then scrolled to its end. */
class ScreensTest {
    /**
     * A wheel of -20 over the list moves it to its end; SEARCH and ADD only hit their widgets
     * after this scroll.
     */
    private static final String SCROLL_TO_END = "scroll 200 100 -20";
    private static final String SEARCH = "click 150 165";
    private static final String ADD = "click 290 165";

    @Test
    void settingsScreenSetsEverySettingAndEditsTheBlocklist(@TempDir Path dir) throws Exception {
        String out = new Game(dir, "fabric").play("modmenu", "click 200 47", "click 200 135", "click 312 71", "click 113 95",
                SCROLL_TO_END, SEARCH, "type minecraft:stick", ADD, SEARCH, "type oal", ADD,
                SEARCH, "type o", "scroll 150 200 -1", "click 150 180", // the dropdown's wheel, then its first row
                "click 200 189", // recommended ignores
                "click 333 205", // remove the first blocked item
                "click 200 220");
        // The expected values are the result of the whole click sequence, and a glow min of 23
        // above a max of 1 is kept as set.
        assertFalse(isHighlightEnabled());
        assertFalse(isRadarEnabled());
        assertEquals(23, getGlowMinDistance());
        assertEquals(1, getGlowMaxDistance());
        // This set comes from the typed ids, the dropdown pick, the recommended ignores and one
        // removal, all together.
        assertEquals(Set.of("minecraft:stick", "minecraft:charcoal", "minecraft:bone", "minecraft:egg", "minecraft:brown_egg",
                "minecraft:rotten_flesh", "minecraft:wheat_seeds", "minecraft:leaf_litter"), getBlocklist());
        // Done returns to the mod list, so it is the third screen shown.
        assertEquals("[screen] Mods", Game.lines(out, "[screen]").get(2));
    }

    @Test
    void suggestionsRankExactThenPrefixThenTheRestAndAddKeepsABlockedId(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, "fabric");
        String out = game.play("modmenu", SCROLL_TO_END, SEARCH, "type coal", "frame");
        // The rows after the first text at x 115 are the dropdown's suggestions: exact coal, then
        // ids that start with coal, then ids that contain it.
        assertEquals(List.of("\"minecraft:coal\"", "\"minecraft:coal_block\"", "\"minecraft:coal_ore\"",
                        "\"minecraft:charcoal\"", "\"minecraft:deepslate_coal_ore\""),
                Game.lines(out, "[draw] text 115,").stream().skip(1).map(line -> line.split(" ")[3]).toList());

        // coal is blocked behind the screen's back, so ADD finds it present; the set keeps its one
        // entry, and the field's text "coal" is drawn in #FFE0E0E0.
        addToBlocklist("minecraft:coal");
        out = game.play(ADD, "frame");
        assertEquals(Set.of("minecraft:coal"), getBlocklist());
        assertTrue(out.contains("\"coal\" #FFE0E0E0"), out);
    }

    @Test
    void onboardingShowsOnceAndItsOtherButtonTurnsTheRadarOff(@TempDir Path dir) throws Exception {
        // The first tick has no player, so no screen opens; the next tick opens onboarding, and
        // the left button closes it with the radar still on.
        String out = new Game(dir, "fabric").play("tick", "player 0 64 0", "tick", "tick", "click 160 176");
        assertEquals(List.of("[screen] Welcome to Drop Highlighter", "[screen] none"), Game.lines(out, "[screen]"));
        assertTrue(isRadarEnabled());
        // A new game in the same directory reads the saved shown flag and opens no screen.
        assertEquals(List.of(), Game.lines(new Game(dir, "fabric").play("player 0 64 0", "tick"), "[screen]"));

        // A separate directory starts a fresh config, so onboarding appears again; its right
        // button turns the radar off.
        out = new Game(dir.resolve("other"), "fabric").play("player 0 64 0", "tick", "click 260 176");
        assertEquals(List.of("[screen] Welcome to Drop Highlighter", "[screen] none"), Game.lines(out, "[screen]"));
        assertFalse(isRadarEnabled());
    }

    @Test
    void modMenuOpensTheSettingsOverTheModListAndDoneGoesBack(@TempDir Path dir) throws Exception {
        assertEquals(List.of("[screen] Mods", "[screen] Drop Highlighter Settings", "[screen] Mods"),
                Game.lines(new Game(dir, "fabric").play("modmenu", "click 200 220"), "[screen]"));
    }
}
