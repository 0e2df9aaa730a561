/*
 * Sets up the mod under NeoForge: shared initialization always runs with the loader's config
 * directory, and only on the client distribution are the key-mapping listener and a config-screen
 * factory registered.
 */
package io.github.raldalio.drophighlighter.neoforge;

import io.github.raldalio.drophighlighter.DrophighlighterMod;
import io.github.raldalio.drophighlighter.client.DropHighlighterConfigScreen;
import io.github.raldalio.drophighlighter.neoforge.client.DropHighlighterClientNeoForge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod("drophighlighter")
public class DrophighlighterModNeoForge {
    public DrophighlighterModNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        // Runs before the distribution check, so a dedicated server also gets shared
        // initialization.
        DrophighlighterMod.init(FMLPaths.CONFIGDIR.get());
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            DropHighlighterClientNeoForge.registerModEvents(modEventBus);
            // The factory ignores the container and builds a fresh screen on each call, passing
            // the calling screen as its parent.
            modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                    (IConfigScreenFactory) (container, parent) -> new DropHighlighterConfigScreen(parent));
        }
    }
}
