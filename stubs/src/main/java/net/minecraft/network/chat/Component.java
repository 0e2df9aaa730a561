// Stand-in for the game's chat text: a literal or a translation key with arguments, resolved from the assets/<namespace>/lang/en_us.json files on the class path.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;

public final class Component {
    private static Map<String, String> language;

    private final String text;
    private final Object[] args;
    private final boolean translate;
    private ChatFormatting style;

    private Component(String text, Object[] args, boolean translate) {
        this.text = text;
        this.args = args;
        this.translate = translate;
    }

    public static Component literal(String text) { return new Component(text, new Object[0], false); }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, true);
    }

    /**
     * Only the last formatting is kept, replacing any earlier one, while the game merges each
     * format into the component's style.
     */
    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() { return style; }

    /** The text as shown: a missing key or a pattern that its arguments don't fit shows the key. */
    public String getString() {
        if (!translate) return text;
        String pattern = language().get(text);
        if (pattern == null) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        try {
            return String.format(pattern, shown);
        } catch (IllegalFormatException e) {
            return text;
        }
    }

    /**
     * Only en_us files on the class path are read, while the game loads the chosen language from
     * resource packs with en_us underneath.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            Map<String, String> all = new HashMap<>();
            try {
                for (URL assets : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                    if (assets.getProtocol().equals("jar")) {
                        JarURLConnection jar = (JarURLConnection) assets.openConnection();
                        jar.setUseCaches(false);
                        try (var file = jar.getJarFile()) {
                            for (var entry : Collections.list(file.entries())) {
                                if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                                    read(new InputStreamReader(file.getInputStream(entry), StandardCharsets.UTF_8), all);
                                }
                            }
                        }
                    } else {
                        try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                            for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                                read(Files.newBufferedReader(lang), all);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
            language = all;
        }
        return language;
    }

    private static void read(Reader reader, Map<String, String> into) throws IOException {
        try (reader) {
            into.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
        }
    }
}
