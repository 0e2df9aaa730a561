package io.github.raldalio.drophighlighter.client;

import static org.junit.jupiter.api.Assertions.*;

import io.github.raldalio.drophighlighter.DropHighlighterConfig;
import io.github.raldalio.drophighlighter.Game;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeysTest {

    @Test
    void keyOTapTogglesHighlightingAndAHoldOpensTheSettings(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, "fabric");
        String out = game.play("player 0 64 0", "tick", "esc", "key O down", "tick 6", "key O up", "tick");
        assertEquals(List.of("[actionbar] Drop highlighting disabled"), Game.lines(out, "[actionbar]"));
        assertFalse(DropHighlighterConfig.isHighlightEnabled());

        out = game.play("key O down", "tick 7", "key O up", "tick");
        assertEquals(List.of("[screen] Drop Highlighter Settings"), Game.lines(out, "["));
        assertFalse(DropHighlighterConfig.isHighlightEnabled());
    }

    @Test
    void keyPTapTogglesTheRadarAndAHoldOpensTheSettings(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, "fabric");
        String out = game.play("player 0 64 0", "tick", "esc", "key P down", "tick", "key P up", "tick");
        assertEquals(List.of("[actionbar] Item radar disabled"), Game.lines(out, "[actionbar]"));
        assertFalse(DropHighlighterConfig.isRadarEnabled());

        out = game.play("key P down", "tick 7", "key P up", "tick");
        assertEquals(List.of("[screen] Drop Highlighter Settings"), Game.lines(out, "["));
    }
}
