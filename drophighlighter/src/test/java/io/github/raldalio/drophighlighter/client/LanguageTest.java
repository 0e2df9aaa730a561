/*
 * Scans every Java file under src/main/java for string literals shaped like translation keys. It
 * checks that each key resolves to text, since Component.translatable gives back the key itself
 * when no text exists; any such key appears in the failure message.
 */
package io.github.raldalio.drophighlighter.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class LanguageTest {

    @Test
    void everyTranslationKeyInTheSourcesHasEnglishText() throws IOException {
        Pattern key = Pattern.compile("\"((?:key|message|command|screen|gui)\\.[a-z_.]+)\"");
        List<String> keys = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".java")).toList()) {
                key.matcher(Files.readString(file)).results().forEach(match -> keys.add(match.group(1)));
            }
        }
        // The count of 48 distinct keys pins the scan, so adding or removing a key means updating
        // it.
        assertEquals(48, keys.stream().distinct().count());
        assertEquals(List.of(), keys.stream().filter(k -> Component.translatable(k, 1, 2).getString().equals(k)).toList());
    }
}
