package io.github.raldalio.drophighlighter.client;

import io.github.raldalio.drophighlighter.DropHighlighterState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.item.ItemEntity;

/**
 * Decides whether an item drop should glow, based on how far it is from the player.
 *
 * The actual distance check lives in {@link DropHighlighterState#isWithinGlowDistance}; this class
 * supplies it with the player's distance to the drop.
 */
public final class GlowDistanceFilter {

    private static final double ITEM_BOUNDING_BOX_SIZE = 0.25;

    private GlowDistanceFilter() {}

    /**
     * The value is read from the client's local player, so it runs only on the client side.
     */
    public static boolean isWithinGlowDistance(ItemEntity entity) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return true; // nothing to measure against yet (e.g. during world join)
        }
        // distanceTo measures between entity positions, not bounding boxes.
        return DropHighlighterState.isWithinGlowDistance(entity.distanceTo(player));
    }

    /**
     * The distance in blocks up to which item entities can be seen, derived from the player's current
     * "Render Distance" and "Entity Distance Scaling" settings; never less than 1.
     */
    public static int visibleRange() {
        Options options = Minecraft.getInstance().options;
        int renderDistance = options.getEffectiveRenderDistance();
        // base 16-block range, scaled by clamp(renderDistance / 8, 1 .. 2.5) and the entity distance scaling
        double viewScale = Mth.clamp(renderDistance / 8.0, 1.0, 2.5) * options.entityDistanceScaling().get();
        // Example: render distance 12 at scaling 1.0 gives clamp(1.5) → 24 blocks. Render distance
        // 2 clamps up to 1.0 → 16 blocks.
        int itemBlocks = (int) Math.floor(16 * viewScale);
        // capped at the render distance in blocks
        return Math.max(1, Math.min(renderDistance * 16, itemBlocks));
    }
}
