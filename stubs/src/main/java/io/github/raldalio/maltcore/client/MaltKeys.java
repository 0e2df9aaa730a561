// Replacement for the helper library's key helpers: key mappings in a category, registered with the game so that they can be pressed.
package io.github.raldalio.maltcore.client;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public final class MaltKeys {
    private MaltKeys() {}

    public record KeyCategory(String modId, String name, String translationKey) {
    }

    public static KeyCategory category(String modId, String name, String translationKey) {
        return new KeyCategory(modId, name, translationKey);
    }

    public static KeyMapping create(String name, int keyCode, KeyCategory category) {
        return new KeyMapping(name, keyCode, category.translationKey());
    }

    public static void register(KeyMapping... keys) {
        Minecraft.getInstance().options.keyMappings.addAll(List.of(keys));
    }
}
