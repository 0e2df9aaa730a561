/*
 * Gives Mod Menu a factory for the config screen; Mod Menu passes in its current screen, which the
 * config screen returns to when closed.
 */
package io.github.raldalio.drophighlighter.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class DropHighlighterModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return DropHighlighterConfigScreen::new;
    }
}
