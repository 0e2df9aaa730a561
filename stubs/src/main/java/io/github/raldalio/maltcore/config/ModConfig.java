// Replacement for the helper library's JSON config: one file in the config folder, read into a fresh instance whose defaults stand for what the file leaves out.
package io.github.raldalio.maltcore.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import org.slf4j.Logger;

public final class ModConfig<T> {
    private final String fileName;
    private final Class<T> type;
    private final Supplier<T> factory;
    private final Logger logger;
    private final Gson gson;
    private Path file;
    private T data;

    private ModConfig(String fileName, Class<T> type, Supplier<T> factory, Logger logger) {
        this.fileName = fileName;
        this.type = type;
        this.factory = factory;
        this.logger = logger;
        this.gson = new GsonBuilder().setPrettyPrinting()
                .registerTypeAdapter(type, (InstanceCreator<T>) t -> factory.get()).create();
        this.data = factory.get();
    }

    public static <T> ModConfig<T> of(String fileName, Class<T> type, Supplier<T> factory, Logger logger) {
        return new ModConfig<>(fileName, type, factory, logger);
    }

    /** Reads the file in configDir; with no file, the defaults are written at once. */
    public void init(Path configDir) {
        file = configDir.resolve(fileName);
        data = factory.get();
        if (!Files.exists(file)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            T read = gson.fromJson(reader, type);
            if (read != null) {
                data = read;
            }
        } catch (IOException | JsonParseException e) {
            logger.warn("Could not read config {}, using defaults: {}", file, e.getMessage());
        }
    }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                gson.toJson(data, type, writer);
            }
        } catch (IOException e) {
            logger.error("Could not write config {}", file, e);
        }
    }

    public T data() { return data; }
}
