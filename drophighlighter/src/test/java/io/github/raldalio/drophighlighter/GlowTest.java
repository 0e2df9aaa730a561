/*
 * Checks when a dropped item glows, reading the [glow] lines the host prints on frames as true or
 * false in order. The first test steps one diamond through highlight, blocklist and glow-range
 * changes. The second starts the host in a child JVM given only the classpath and --gameDir, and
 * expects no glow there.
 */
package io.github.raldalio.drophighlighter;

import static org.junit.jupiter.api.Assertions.*;


import java.io.Writer;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GlowTest {

    private static List<Boolean> glows(String out) {
        return Game.lines(out, "[glow]").stream().map(line -> line.endsWith("true")).toList();
    }

    @Test
    void itemGlowsUnlessHighlightIsOffItIsBlockedOrOutsideTheGlowRange(@TempDir Path dir) throws Exception {
        String out = new Game(dir, "fabric").play("player 0 64 0", "drop minecraft:diamond 0 64 10", "frame",
                "/dh highlight off", "frame", "/dh highlight on",
                "/dh ignore minecraft:diamond", "frame", "/dh unignore minecraft:diamond",
                "/dh glow-range 11 20", "frame", "/dh glow-range 0 9", "frame", "/dh glow-range 10 10", "frame");
        // The diamond is 10 blocks away: it glows on the first frame, then is excluded by
        // highlight off, by ignore, by 11 to 20 and by 0 to 9, and glows again for 10 to 10
        // because both ends count.
        assertEquals(List.of(true, false, false, false, false, true), glows(out));

        // Only the client measures the distance: on the server, an item outside the range glows.
        assertTrue(new ItemEntity(new Level(false), 0, 64, 100, new ItemStack(Items.DIAMOND)).isCurrentlyGlowing());

        // Other entities keep their own result.
        Minecraft.getInstance().player.setGlowingTag(true);
        DropHighlighterConfig.setHighlightEnabled(false);
        // Switching highlight off leaves the player's own glowing tag in effect.
        assertTrue(Minecraft.getInstance().player.isCurrentlyGlowing());
    }

    @Test
    void withoutTheMixinAgentNothingGlows(@TempDir Path dir) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Main.class.getName(), "--gameDir", dir.toString())
                .redirectErrorStream(true).start();
        try (Writer in = game.outputWriter()) {
            // Closing the writer ends the child's standard input; the output, with stderr merged
            // in, is then read to the end.
            in.write("player 0 64 0\ndrop minecraft:diamond 0 64 10\nframe\n");
        }
        String out = new String(game.getInputStream().readAllBytes());
        assertEquals(List.of(false), glows(out), out);
    }
}
