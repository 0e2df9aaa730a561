// Stand-in for the game's item constants.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    /**
     * Only DIAMOND is defined here.
     */
    public static final Item DIAMOND = BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace("diamond"));

    private Items() {}
}
