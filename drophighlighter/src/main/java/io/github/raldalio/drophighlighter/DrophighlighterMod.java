/*
 * Fabric common entry point: onInitialize passes the loader's config directory to init, which logs
 * a start message and hands that path to DropHighlighterConfig.init. Because init is public and
 * static, it can also be called with another directory.
 */
package io.github.raldalio.drophighlighter;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DrophighlighterMod implements ModInitializer {
    public static final String MOD_ID = "drophighlighter";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static void init(Path configDir) {
        LOGGER.info("Initializing Drop Highlighter");
        DropHighlighterConfig.init(configDir);
    }

    @Override
    public void onInitialize() {
        init(FabricLoader.getInstance().getConfigDir());
    }
}
