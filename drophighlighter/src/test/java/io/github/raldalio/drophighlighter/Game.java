/*
 * Boots the mod inside a host Main under a loader name and game directory, then feeds it text
 * commands one at a time. Everything the host prints while doing so is captured, and the lines
 * helper lets tests keep only the output with a bracketed prefix such as [chat].
 */
package io.github.raldalio.drophighlighter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;

/** The mod booted by the host as a loader boots it; plays input lines and returns what they print. */
public final class Game {
    private final Main host;

    public Game(Path gameDir, String loader) throws Exception {
        host = new Main(loader, gameDir);
    }

    public String play(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out points at a UTF-8 buffer only while the commands run, and finally restores it
        // even when a command throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                host.handle(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    public static List<String> lines(String out, String prefix) {
        return out.lines().filter(line -> line.startsWith(prefix)).toList();
    }
}
