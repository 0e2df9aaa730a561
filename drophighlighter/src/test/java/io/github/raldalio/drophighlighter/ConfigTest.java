/*
 * Checks the static DropHighlighterConfig store against files in a JUnit temporary directory. It
 * covers values read at start, a setter writing the JSON file back, settings kept across a
 * restart, defaults after an unparseable file, clamping of each range, the inclusive glow-distance
 * test, and a blocklist batch that adds nothing leaving the file alone. Each test first boots a
 * Game or calls init, because the config is static state that every test in the run shares.
 */
package io.github.raldalio.drophighlighter;

import static io.github.raldalio.drophighlighter.DropHighlighterConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {

    @Test
    void configIsReadAtStartAndWrittenByEverySetter(@TempDir Path dir) throws Exception {
        // Booting through Game with gameDir dir makes the mod read config/drophighlighter.json,
        // while the tests below call init(dir) and find the file directly in dir.
        Path file = dir.resolve("config/drophighlighter.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"highlightEnabled\": false, \"radarTracked\": [\"minecraft:diamond\"]}");
        // The file sets only two keys, so radarRange keeps its default of 64, as asserted below.
        new Game(dir, "fabric");
        assertFalse(isHighlightEnabled());
        assertTrue(isItemTracked("minecraft:diamond"));
        assertEquals(64, getRadarRange());
        setRadarScale(2.0f);
        // Only the new value is looked for in the rewritten file; the other keys are not checked.
        assertTrue(Files.readString(file).contains("\"radarScale\": 2.0"));
    }

    @Test
    void settingsSurviveARestartAndABrokenFileGivesTheDefaults(@TempDir Path dir) throws Exception {
        init(dir);
        Path file = dir.resolve("drophighlighter.json");
        assertTrue(Files.exists(file));
        setHighlightEnabled(false);
        addToBlocklist("minecraft:egg");
        setGlowMaxDistance(20);
        // A second init re-reads the file, so these asserts show that each of the three setters
        // wrote its value.
        init(dir);
        assertFalse(isHighlightEnabled());
        assertEquals(Set.of("minecraft:egg"), getBlocklist());
        assertEquals(20, getGlowMaxDistance());

        // With unparseable JSON, init still succeeds and gives the defaults: highlight on and an
        // empty blocklist.
        Files.writeString(file, "{ not json");
        init(dir);
        assertTrue(isHighlightEnabled());
        assertEquals(Set.of(), getBlocklist());
    }

    @Test
    void settersClampTheirInput(@TempDir Path dir) {
        init(dir);
        // The pairs show the bounds: glow min 0 to 64, glow max up to 256 with a negative giving
        // GLOW_DISTANCE_UNLIMITED, radar range 8 to 128, near range 20 cut to 16, far-on-screen 4
        // raised to 8, and scale 0.5 to 3.
        setGlowMinDistance(100);
        assertEquals(64, getGlowMinDistance());
        setGlowMinDistance(-5);
        assertEquals(0, getGlowMinDistance());
        setGlowMaxDistance(300);
        assertEquals(256, getGlowMaxDistance());
        setGlowMaxDistance(-3);
        assertEquals(GLOW_DISTANCE_UNLIMITED, getGlowMaxDistance());
        setRadarRange(200);
        assertEquals(128, getRadarRange());
        setRadarRange(1);
        assertEquals(8, getRadarRange());
        setRadarNearRange(20);
        assertEquals(16, getRadarNearRange());
        setRadarFarOnScreenRange(4);
        assertEquals(8, getRadarFarOnScreenRange());
        setRadarScale(5f);
        assertEquals(3f, getRadarScale());
        setRadarScale(0.1f);
        assertEquals(0.5f, getRadarScale());
    }

    @Test
    void glowDistanceBoundsAreInclusiveAndZeroMaxIsUnlimited(@TempDir Path dir) {
        init(dir);
        // With 5 to 10 both ends count, so 5 and 10 pass while 4.99 and 10.01 fail.
        setGlowMinDistance(5);
        setGlowMaxDistance(10);
        assertTrue(isWithinGlowDistance(5));
        assertTrue(isWithinGlowDistance(10));
        assertFalse(isWithinGlowDistance(4.99));
        assertFalse(isWithinGlowDistance(10.01));
        // A max of 0 removes the upper bound, so 1000 passes; a max of 3 below the min of 5 lets
        // no distance pass, so both 3 and 5 fail.
        setGlowMaxDistance(0);
        assertTrue(isWithinGlowDistance(1000));
        setGlowMaxDistance(3);
        assertFalse(isWithinGlowDistance(3));
        assertFalse(isWithinGlowDistance(5));
    }

    @Test
    void addingOnlyBlockedIdsWritesNothing(@TempDir Path dir) throws Exception {
        init(dir);
        Path file = dir.resolve("drophighlighter.json");
        addToBlocklist("minecraft:egg");
        // Deleting the file shows whether the next call writes: a batch of only blocked ids leaves
        // it absent, and a batch with one new id writes it again.
        Files.delete(file);
        addAllToBlocklist(List.of("minecraft:egg"));
        assertFalse(Files.exists(file));
        addAllToBlocklist(List.of("minecraft:egg", "minecraft:bone"));
        assertTrue(Files.readString(file).contains("minecraft:bone"));
    }
}
