package io.github.raldalio.drophighlighter.client.radar;

import io.github.raldalio.drophighlighter.DropHighlighterState;
import io.github.raldalio.maltcore.client.render.ScreenEdgeProjection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;

/**
 * Draws HUD markers each frame for tracked items and item clusters, easing off-screen markers
 * between frames using state keyed by world position.
 */
public class ItemRadarHudRenderer {

    private static final int BASE_ICON_SIZE = 16;
    private static final int BASE_ARROW_SIZE = 10;
    private static final int BASE_CHEVRON_SIZE = 10;
    /**
     * Each frame a smoothed marker covers 15% of the remaining gap, e.g. stored 100 and raw 200
     * gives 115.
     */
    private static final float SMOOTH_FACTOR = 0.15f;
    /**
     * Markers project 0.3 blocks above the entity position, but smoothing keys use the unshifted
     * position.
     */
    private static final double ITEM_ANCHOR_Y = 0.3;

    private static final Identifier ARROW_TEXTURE = Identifier.fromNamespaceAndPath("drophighlighter", "textures/gui/radar_arrow.png");
    private static final Identifier ABOVE_TEXTURE = Identifier.fromNamespaceAndPath("drophighlighter", "textures/gui/radar_above.png");
    private static final Identifier BELOW_TEXTURE = Identifier.fromNamespaceAndPath("drophighlighter", "textures/gui/radar_below.png");

    // Per-position state: [x, y, seen-this-frame flag]
    private static final Map<Long, float[]> smoothedPositions = new HashMap<>();
    private static int cleanupCounter = 0;

    // Spatial hash over a half-block grid
    private static long posKey(final Vec3 pos) {
        // Floors doubled coordinates into half-block cells, e.g. x 1.4 gives 2 and x 1.6 gives 3.
        // Items in one cell, or in cells whose XOR hashes collide, share a smoothing entry. An
        // item crossing a cell boundary gets a new key and restarts from its raw position.
        return ((long) Math.floor(pos.x * 2)) * 73856093L ^
                ((long) Math.floor(pos.y * 2)) * 19349663L ^
                ((long) Math.floor(pos.z * 2)) * 83492791L;
    }

    /**
     * A first sighting returns the raw position with no lag. Each call marks the entry as seen
     * this frame.
     */
    private static int[] smooth(final long key, final int rawX, final int rawY) {
        final float[] prev = smoothedPositions.get(key);
        if (prev == null) {
            smoothedPositions.put(key, new float[] { rawX, rawY, 1 });
            return new int[] { rawX, rawY };
        }
        prev[0] += (rawX - prev[0]) * SMOOTH_FACTOR;
        prev[1] += (rawY - prev[1]) * SMOOTH_FACTOR;
        prev[2] = 1;
        return new int[] { Math.round(prev[0]), Math.round(prev[1]) };
    }

    /**
     * On-screen markers follow the projection exactly, but the stored position is still updated so
     * easing after leaving the screen starts where the marker was drawn.
     */
    private static int[] snap(final long key, final int rawX, final int rawY) {
        final float[] prev = smoothedPositions.get(key);
        if (prev == null) {
            smoothedPositions.put(key, new float[] { rawX, rawY, 1 });
        } else {
            prev[0] = rawX;
            prev[1] = rawY;
            prev[2] = 1;
        }
        return new int[] { rawX, rawY };
    }

    private static int[] resolvePos(final long key, final ScreenEdgeProjection.Indicator ind) {
        return ind.onScreen() ? snap(key, ind.screenX(), ind.screenY()) : smooth(key, ind.screenX(), ind.screenY());
    }

    public static void render(final GuiGraphicsExtractor guiGraphics, final float partialTick) {
        // Clearing here stops markers from easing in from stale positions when the radar is turned
        // back on.
        if (!DropHighlighterState.isRadarEnabled()) { smoothedPositions.clear(); return; }

        final Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        final Camera camera = mc.gameRenderer.mainCamera();
        final int screenW = mc.getWindow().getGuiScaledWidth();
        final int screenH = mc.getWindow().getGuiScaledHeight();
        final float fov = (float) Math.toRadians(mc.options.fov().get());
        final Font font = mc.font;
        final float scale = DropHighlighterState.getRadarScale();

        final float nearThreshold = DropHighlighterState.getRadarNearRange();
        final float farOnScreenThreshold = DropHighlighterState.getRadarFarOnScreenRange();

        // Runs once every 21 frames. It must come before the flag reset below, so it drops only
        // entries not seen during the previous frame.
        if (++cleanupCounter > 20) {
            cleanupCounter = 0;
            smoothedPositions.entrySet().removeIf(e -> e.getValue()[2] == 0);
        }
        smoothedPositions.values().forEach(v -> v[2] = 0);

        final List<ItemRadarTracker.TrackedItem> tracked = ItemRadarTracker.getTrackedItems();
        for (final ItemRadarTracker.TrackedItem item : tracked) {
            final ScreenEdgeProjection.Indicator ind =
                    ScreenEdgeProjection.project(item.pos().add(0, ITEM_ANCHOR_Y, 0), camera, fov, screenW, screenH);

            // Skipped before the smoothing lookup, so near items leave their entry unmarked and it
            // can be swept.
            if (ind.distance() < nearThreshold) continue;

            final long key = posKey(item.pos());
            final int[] pos = resolvePos(key, ind);

            // A close, on-screen tracked item gets only a 4x4 dot 10 to 14 pixels above its point
            // instead of an icon and label.
            if (ind.onScreen() && ind.distance() < farOnScreenThreshold) {
                guiGraphics.fill(pos[0] - 2, pos[1] - 14, pos[0] + 2, pos[1] - 10, 0xAAFFFFFF);
                continue;
            }

            final int iconX = pos[0];
            final int iconY = pos[1];
            final int iconSize = Math.round(BASE_ICON_SIZE * scale);

            guiGraphics.fakeItem(item.stack(), iconX - iconSize / 2, iconY - iconSize / 2);

            // A chevron is shown only when the vertical offset is at least 5 in either direction.
            // A positive offset uses the above texture.
            if (Math.abs(ind.yOffset()) >= 5) {
                final Identifier chevronTex = ind.yOffset() > 0 ? ABOVE_TEXTURE : BELOW_TEXTURE;
                final int cs = Math.round(BASE_CHEVRON_SIZE * scale);
                guiGraphics.nextStratum();
                guiGraphics.blit(RenderPipelines.GUI_TEXTURED, chevronTex,
                        iconX + 4 - cs / 2, iconY + 4 - cs / 2, 0.0f, 0.0f, cs, cs, cs, cs, 0xFFFFFFFF);
            }

            if (!ind.onScreen()) {
                final float absCos = Math.abs((float) Math.cos(ind.angle()));
                final float absSin = Math.abs((float) Math.sin(ind.angle()));
                // The factor is |cos|+|sin|, with a minimum of 1. It pushes the arrow past the
                // icon's corner on diagonals. At scale 1, 0 degrees gives (8*1+10) = 18 and 45
                // degrees gives about (8*1.414+10) ≈ 21.
                final float diag = Math.max(absCos + absSin, 1.0f);
                final int arrowDist = Math.round((BASE_ICON_SIZE / 2f * diag + BASE_ARROW_SIZE) * scale);
                final float cos = (float) Math.cos(ind.angle());
                final float sin = (float) Math.sin(ind.angle());
                final int ax = iconX + Math.round(cos * arrowDist);
                final int ay = iconY + Math.round(sin * arrowDist);
                guiGraphics.pose().pushMatrix();
                guiGraphics.pose().translate(ax, ay);
                guiGraphics.pose().scale(scale, scale);
                guiGraphics.pose().rotate(ind.angle() + (float) Math.PI * 0.75f);
                // Shifting by half of BASE_ARROW_SIZE makes the arrow rotate and scale about its
                // center.
                guiGraphics.pose().translate(-BASE_ARROW_SIZE / 2f, -BASE_ARROW_SIZE / 2f);
                guiGraphics.blit(RenderPipelines.GUI_TEXTURED, ARROW_TEXTURE, 0, 0, 0.0f, 0.0f, BASE_ARROW_SIZE, BASE_ARROW_SIZE, BASE_ARROW_SIZE, BASE_ARROW_SIZE, 0xFFFFFFFF);
                guiGraphics.pose().popMatrix();
            }

            final String distText = Math.round(ind.distance()) + "m";
            final int textW = font.width(distText);
            guiGraphics.text(font, distText, iconX - textW / 2,
                    iconY + iconSize / 2 + 2, 0xFFCCCCCC, true);
        }

        final List<ItemRadarTracker.ItemCluster> clusters = ItemRadarTracker.getClusters();
        for (final ItemRadarTracker.ItemCluster cluster : clusters) {
            final ScreenEdgeProjection.Indicator ind =
                    ScreenEdgeProjection.project(cluster.pos().add(0, ITEM_ANCHOR_Y, 0), camera, fov, screenW, screenH);

            if (ind.distance() < nearThreshold) continue;
            // Unlike tracked items, close on-screen clusters draw nothing at all.
            if (ind.onScreen() && ind.distance() < farOnScreenThreshold) continue;

            final long key = posKey(cluster.pos());
            final int[] pos = resolvePos(key, ind);
            final int iconX = pos[0];
            final int iconY = pos[1];
            final int iconSize = Math.round(BASE_ICON_SIZE * scale);

            guiGraphics.fakeItem(cluster.representative(), iconX - iconSize / 2, iconY - iconSize / 2);

            if (Math.abs(ind.yOffset()) >= 5) {
                final Identifier chevronTex = ind.yOffset() > 0 ? ABOVE_TEXTURE : BELOW_TEXTURE;
                final int cs = Math.round(BASE_CHEVRON_SIZE * scale);
                // Starts a new stratum so the chevron layers over the cluster's item icon.
                guiGraphics.nextStratum();
                guiGraphics.blit(RenderPipelines.GUI_TEXTURED, chevronTex,
                        iconX + 4 - cs / 2, iconY + 4 - cs / 2, 0.0f, 0.0f, cs, cs, cs, cs);
            }

            // The count label appears only for clusters of two or more.
            if (cluster.count() > 1) {
                guiGraphics.text(font, "x" + cluster.count(), iconX + iconSize / 2 - 2, iconY + iconSize / 2 - 8, 0xFFFFFF55, true);
            }

            if (!ind.onScreen()) {
                final float absCos = Math.abs((float) Math.cos(ind.angle()));
                final float absSin = Math.abs((float) Math.sin(ind.angle()));
                final float diag = Math.max(absCos + absSin, 1.0f);
                final int arrowDist = Math.round((BASE_ICON_SIZE / 2f * diag + BASE_ARROW_SIZE) * scale);
                final float cos = (float) Math.cos(ind.angle());
                final float sin = (float) Math.sin(ind.angle());
                final int ax = iconX + Math.round(cos * arrowDist);
                final int ay = iconY + Math.round(sin * arrowDist);
                guiGraphics.pose().pushMatrix();
                guiGraphics.pose().translate(ax, ay);
                guiGraphics.pose().scale(scale, scale);
                guiGraphics.pose().rotate(ind.angle() + (float) Math.PI * 0.75f);
                guiGraphics.pose().translate(-BASE_ARROW_SIZE / 2f, -BASE_ARROW_SIZE / 2f);
                guiGraphics.blit(RenderPipelines.GUI_TEXTURED, ARROW_TEXTURE, 0, 0, 0.0f, 0.0f, BASE_ARROW_SIZE, BASE_ARROW_SIZE, BASE_ARROW_SIZE, BASE_ARROW_SIZE);
                guiGraphics.pose().popMatrix();
            }

            final String distText = Math.round(ind.distance()) + "m";
            final int distW = font.width(distText);
            guiGraphics.text(font, distText, iconX - distW / 2,
                    iconY + iconSize / 2 + 2, 0xFFAAAAAA, true);
        }
    }
}
