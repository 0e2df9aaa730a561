/*
 * Drives the /dh client command through the host and compares the [chat] lines it prints with the
 * config afterwards. The chat helper boots a fresh game, places a player, and returns only the
 * chat produced by the given lines. The tests cover ignore and unignore with item suggestions, the
 * highlight and radar switches, the range syntax of radar-range and glow-range, and the sorted
 * list output.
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

class CommandsTest {

    private static List<String> chat(Path dir, String... lines) throws Exception {
        Game game = new Game(dir, "fabric");
        // The player line is played in its own call, so its output stays out of what chat returns.
        game.play("player 0 64 0");
        return Game.lines(game.play(lines), "[chat]");
    }

    @Test
    void ignoreAndUnignoreEditTheBlocklistAndSuggestItems(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, "fabric");
        // Typing ignore coal stores minecraft:coal, so a bare id gets the minecraft namespace; the
        // unignore suggestions then list only the blocked id.
        String out = game.play("player 0 64 0", "/dh ignore coal", "suggest /dh ignore minecraft:coal",
                "suggest /dh unignore ");
        assertEquals(List.of("[chat] Now ignoring minecraft:coal"), Game.lines(out, "[chat]"));
        assertEquals(List.of("[suggest] minecraft:coal_block minecraft:coal_ore", "[suggest] minecraft:coal"),
                Game.lines(out, "[suggest]"));
        assertEquals(Set.of("minecraft:coal"), getBlocklist());

        out = game.play("/dh unignore minecraft:coal");
        assertEquals(List.of("[chat] No longer ignoring minecraft:coal"), Game.lines(out, "[chat]"));
        assertEquals(Set.of(), getBlocklist());
    }

    @Test
    void ignoreAndUnignoreReportUnknownDuplicateAndMissingItems(@TempDir Path dir) throws Exception {
        // A duplicate ignore is reported without the error prefix, while an unknown id and
        // unignoring an absent id are errors; only egg ends up stored.
        assertEquals(List.of("[chat] error: Unknown item: minecraft:nope", "[chat] Now ignoring minecraft:egg",
                        "[chat] minecraft:egg is already ignored", "[chat] error: minecraft:stone is not in the ignore list"),
                chat(dir, "/dh ignore minecraft:nope", "/dh ignore minecraft:egg", "/dh ignore minecraft:egg",
                        "/dh unignore minecraft:stone"));
        assertEquals(Set.of("minecraft:egg"), getBlocklist());
    }

    @Test
    void highlightAndRadarSwitchOnAndOffAndReportTheirState(@TempDir Path dir) throws Exception {
        // A bare highlight or radar reports the current state without changing it, so each of
        // those lines repeats the line before it.
        assertEquals(List.of("[chat] Drop highlighting disabled", "[chat] Drop highlighting disabled",
                        "[chat] Item radar disabled", "[chat] Item radar enabled", "[chat] Item radar enabled"),
                chat(dir, "/dh highlight off", "/dh highlight", "/dh radar off", "/dh radar on", "/dh radar"));
        assertFalse(isHighlightEnabled());
        assertTrue(isRadarEnabled());
    }

    @Test
    void rangesAreSetAndReported(@TempDir Path dir) throws Exception {
        // [4, 32] sets both radar bounds, and 2 inf leaves the glow max unlimited. ~ 100 keeps the
        // min of 2 and asks for 100, which ends as 24 with a note on how far items are visible.
        // The same note comes before the bare radar-range report.
        assertEquals(List.of("[chat] Radar range: 4 to 32", "[chat] Glow range: 2 to inf",
                        "[chat] Items are visible up to 24 blocks", "[chat] Glow range: 2 to 24",
                        "[chat] Items are visible up to 24 blocks", "[chat] Radar range: 4 to 32"),
                chat(dir, "/dh radar-range [4, 32]", "/dh glow-range 2 inf", "/dh glow-range ~ 100", "/dh radar-range"));
        assertEquals(24, getGlowMaxDistance());
    }

    @Test
    void anInvalidRangeIsReportedAndChangesNothing(@TempDir Path dir) throws Exception {
        // The first line is valid and sets the radar to 5 and 40. The two invalid specs each print
        // an error and change nothing, and inf is refused as a lower bound.
        List<String> chat = chat(dir, "/dh radar-range 5 40", "/dh radar-range 1,,2", "/dh glow-range inf 5");
        assertEquals(3, chat.size());
        assertTrue(chat.get(1).startsWith("[chat] error: Invalid range: 1,,2"), chat.get(1));
        assertTrue(chat.get(2).startsWith("[chat] error: Invalid range: inf 5"), chat.get(2));
        assertEquals(5, getRadarNearRange());
        assertEquals(40, getRadarRange());
        assertEquals(0, getGlowMinDistance());
    }

    @Test
    void listShowsIgnoredAndTrackedItemsSorted(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, "fabric");
        String empty = game.play("player 0 64 0", "/dh list");
        addToRadarTracked("minecraft:diamond");
        // The tracked item goes straight into the config; the two ignores add two chat lines, so
        // the list's lines sit at indexes 2 and 3, with bone sorted before egg.
        List<String> chat = Game.lines(game.play("/dh ignore minecraft:egg", "/dh ignore minecraft:bone", "/dh list"), "[chat]");
        // An empty list prints a count of 0 and a dash.
        assertEquals(List.of("[chat] Ignored items (0): -", "[chat] Tracked items (0): -"), Game.lines(empty, "[chat]"));
        assertEquals(List.of("[chat] Ignored items (2): minecraft:bone, minecraft:egg", "[chat] Tracked items (1): minecraft:diamond"),
                chat.subList(2, 4));
    }
}
