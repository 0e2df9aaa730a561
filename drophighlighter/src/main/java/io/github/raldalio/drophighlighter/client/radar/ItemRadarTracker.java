/*
 * Each tick, scans dropped item entities near the player and splits them into tracked items and
 * proximity clusters of the rest, exposed through two static lists. Settings come from
 * DropHighlighterState: the enable flag, the range, and which item ids are blocked or tracked.
 * Blocked ids are skipped, tracked ids become TrackedItem entries, and all others are grouped by
 * clusterItems. Both lists are replaced rather than mutated, so a list returned by a getter stays
 * unchanged after later ticks.
 */
package io.github.raldalio.drophighlighter.client.radar;

import io.github.raldalio.drophighlighter.DropHighlighterState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ItemRadarTracker {
    /**
     * Reassigned each tick and never modified in place.
     */
    private static List<TrackedItem> trackedItems = List.of();
    private static List<ItemCluster> clusters = List.of();

    /**
     * Items whose positions are at most 3 blocks apart are linked into one cluster; comparing
     * squared distances avoids a square root.
     */
    private static final double CLUSTER_RADIUS = 3.0;
    private static final double CLUSTER_RADIUS_SQ = CLUSTER_RADIUS * CLUSTER_RADIUS;

    public record TrackedItem(Vec3 pos, String itemId, ItemStack stack, double distance) {}
    public record ItemCluster(Vec3 pos, int count, double minDistance, ItemStack representative) {}
    record GeneralItem(Vec3 pos, double distance, ItemStack stack) {}

    public static List<TrackedItem> getTrackedItems() { return trackedItems; }
    public static List<ItemCluster> getClusters() { return clusters; }

    public static void tick() {
        final Minecraft mc = Minecraft.getInstance();
        // With no world, no player or the radar off, both lists are emptied so no markers from
        // earlier ticks remain.
        if (mc.level == null || mc.player == null || !DropHighlighterState.isRadarEnabled()) {
            trackedItems = List.of();
            clusters = List.of();
            return;
        }

        final int range = DropHighlighterState.getRadarRange();
        final Vec3 playerPos = mc.player.position();
        final AABB searchBox = new AABB(
                playerPos.x - range, playerPos.y - range, playerPos.z - range,
                playerPos.x + range, playerPos.y + range, playerPos.z + range);

        final List<ItemEntity> entities = mc.level.getEntitiesOfClass(ItemEntity.class, searchBox);
        final List<TrackedItem> newTracked = new ArrayList<>();
        final List<GeneralItem> generalItems = new ArrayList<>();

        for (final ItemEntity entity : entities) {
            final String itemId = BuiltInRegistries.ITEM.getKey(entity.getItem().getItem()).toString();
            if (DropHighlighterState.isItemBlocked(itemId)) continue;

            final double distance = entity.position().distanceTo(playerPos);
            // The entity query covers a cube, and this check trims its corners: with range 16, an
            // item offset by 16 on both x and y is about 22.6 away and is skipped.
            if (distance > range) continue;

            if (DropHighlighterState.isItemTracked(itemId)) {
                newTracked.add(new TrackedItem(entity.position(), itemId, entity.getItem(), distance));
            } else {
                generalItems.add(new GeneralItem(entity.position(), distance, entity.getItem()));
            }
        }

        trackedItems = newTracked;
        clusters = clusterItems(generalItems);
    }

    // Groups items transitively within CLUSTER_RADIUS using a breadth-first flood fill
    static List<ItemCluster> clusterItems(final List<GeneralItem> items) {
        if (items.isEmpty()) return List.of();

        final int n = items.size();
        final boolean[] visited = new boolean[n];
        final List<ItemCluster> result = new ArrayList<>();
        // The visited check lets each index enter the queue at most once, so n slots always
        // suffice; head and tail restart for each seed.
        final int[] queue = new int[n];

        for (int seed = 0; seed < n; seed++) {
            if (visited[seed]) continue;

            int head = 0, tail = 0;
            queue[tail++] = seed;
            visited[seed] = true;
            double totalX = 0, totalY = 0, totalZ = 0;
            double minDist = Double.MAX_VALUE;
            int count = 0;
            // The seed's stack stands for the whole cluster, even if another item is nearer.
            final ItemStack representative = items.get(seed).stack;

            while (head < tail) {
                final int current = queue[head++];
                final GeneralItem item = items.get(current);
                totalX += item.pos.x;
                totalY += item.pos.y;
                totalZ += item.pos.z;
                minDist = Math.min(minDist, item.distance);
                count++;

                for (int j = 0; j < n; j++) {
                    // Links are tested against each dequeued item, so chains grow: items at x=0,
                    // 2.5 and 5 form one cluster although the ends are 5 apart.
                    if (!visited[j] && items.get(j).pos.distanceToSqr(item.pos) <= CLUSTER_RADIUS_SQ) {
                        visited[j] = true;
                        queue[tail++] = j;
                    }
                }
            }

            // The seed is always dequeued, so count is at least 1; items at x=0 and x=2 give a
            // center at x=1.
            final Vec3 clusterCenter = new Vec3(totalX / count, totalY / count, totalZ / count);
            result.add(new ItemCluster(clusterCenter, count, minDist, representative));
        }

        return result;
    }
}
