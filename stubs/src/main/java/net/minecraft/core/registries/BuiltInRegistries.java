// Stand-in for the game's registries: the item registry with a part of the game's items.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        // Only these 22 items exist here, with no air, unlike the game's full item registry.
        for (String path : List.of("diamond", "egg", "blue_egg", "brown_egg", "rotten_flesh", "wheat_seeds",
                "leaf_litter", "coal", "charcoal", "coal_block", "coal_ore", "deepslate_coal_ore", "stone", "dirt",
                "stick", "apple", "bone", "arrow", "iron_ingot", "gold_ingot", "emerald", "diamond_sword")) {
            ITEM.register(Identifier.withDefaultNamespace(path), new Item());
        }
    }

    private BuiltInRegistries() {}
}
