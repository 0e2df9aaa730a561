/*
 * Boots the mod under the neoforge loader name and checks what its setup did. The config file
 * exists under config/, one tap each of O and P prints the two action-bar messages, and modmenu
 * leaves a DropHighlighterConfigScreen open. The gametest command reports four results, all PASS.
 */
package io.github.raldalio.drophighlighter.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import io.github.raldalio.drophighlighter.Game;
import io.github.raldalio.drophighlighter.client.DropHighlighterConfigScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoForgeTest {

    @Test
    void modLoadsTheConfigAndRegistersBothKeysTheSettingsAndTheTickHandler(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, "neoforge");
        assertTrue(Files.exists(dir.resolve("config/drophighlighter.json")));
        // A one-tick press counts as a tap, so each key toggles its setting off.
        String out = game.play("player 0 64 0", "key O down", "tick", "key O up", "tick",
                "key P down", "tick", "key P up", "tick", "modmenu");
        assertEquals(List.of("[actionbar] Drop highlighting disabled", "[actionbar] Item radar disabled"),
                Game.lines(out, "[actionbar]"));
        // The screen is read back from the game instance after the last command.
        assertInstanceOf(DropHighlighterConfigScreen.class, Minecraft.getInstance().screen);
    }

    @Test
    void gameTestsOfBothHoldersPass(@TempDir Path dir) throws Exception {
        List<String> results = Game.lines(new Game(dir, "neoforge").play("gametest"), "[gametest]");
        assertEquals(4, results.size());
        assertTrue(results.stream().allMatch(line -> line.endsWith(" PASS")), results.toString());
    }
}
