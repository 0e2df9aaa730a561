/*
 * Checks the item radar in four parts. ItemRadarTracker's tick splits nearby drops into tracked
 * items and clusters. The HUD's [draw] output gives dots, icons, distances, edge arrows, chevrons
 * and counts. Off-screen markers ease by 15% per frame, and clusterItems is checked on fixed
 * positions.
 */
package io.github.raldalio.drophighlighter.client.radar;

import static org.junit.jupiter.api.Assertions.*;

import io.github.raldalio.drophighlighter.DropHighlighterConfig;
import io.github.raldalio.drophighlighter.Game;
import io.github.raldalio.maltcore.client.render.ScreenEdgeProjection;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadarTest {

    @Test
    void eachTickTracksTrackedItemsAndClustersTheRestInRange(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, "fabric");
        // After the tick the diamond is tracked and egg is blocked. Stone, 90 blocks away, is
        // outside the default range of 64, and coal and charcoal, 2 blocks apart, form one cluster
        // of 2.
        game.play("player 0 64 0", "drop minecraft:diamond 0 64 20", "drop minecraft:coal 5 64 5",
                "drop minecraft:charcoal 7 64 5", "drop minecraft:egg 2 64 2", "drop minecraft:stone 0 64 90",
                "/dh ignore minecraft:egg");
        DropHighlighterConfig.addToRadarTracked("minecraft:diamond");
        game.play("tick");
        assertEquals(List.of("minecraft:diamond"),
                ItemRadarTracker.getTrackedItems().stream().map(ItemRadarTracker.TrackedItem::itemId).toList());
        assertEquals(List.of(2), ItemRadarTracker.getClusters().stream().map(ItemRadarTracker.ItemCluster::count).toList());
    }

    @Test
    void hudDrawsDotsIconsDistancesArrowsChevronsAndCounts(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, "fabric");
        DropHighlighterConfig.addToRadarTracked("minecraft:diamond");
        String out = game.play("player 100 64 100",
                "drop minecraft:diamond 100 64 102", // nearer than 3: hidden
                "drop minecraft:diamond 100 64 110", // on screen, nearer than 16: a dot
                "drop minecraft:diamond 100 64 140", // on screen: icon and distance
                "drop minecraft:diamond 100 64 70", // behind: on the edge, with an arrow
                "drop minecraft:coal 110 80 130", "drop minecraft:charcoal 111 80 130", // above: chevron, count
                "tick", "esc", "frame");
        List<String> draws = Game.lines(out, "[draw]");
        // The three item icons are the diamond 40 blocks ahead, the one behind and the coal pair;
        // the diamond at 10 is a dot drawn in #AAFFFFFF, and the one at 2 is not drawn.
        assertEquals(3, draws.stream().filter(line -> line.startsWith("[draw] item")).count(), out);
        assertEquals(1, draws.stream().filter(line -> line.endsWith("#AAFFFFFF")).count(), out);
        // The diamond 40 blocks ahead shows 40m, and the coal pair 16 blocks above the player gets
        // one chevron and an x2 count.
        assertTrue(out.contains("\"40m\""), out);
        assertEquals(1, draws.stream().filter(line -> line.contains("radar_arrow.png")).count(), out);
        assertEquals(1, draws.stream().filter(line -> line.contains("radar_above.png")).count(), out);
        assertTrue(out.contains("\"x2\""), out);

        // Off screen, a marker covers 15% of the way to its new place each frame.
        int[] before = diamondAt(out);
        // The player line, now with two more values, changes the view, so the marker behind the
        // player gets a new target.
        int[] after = diamondAt(game.play("player 100 64 100 20 0", "frame"));
        // The target is the diamond at z 70, raised 0.3, projected onto the 427x240 screen with a
        // 70 degree field of view; the icon's corner sits 12 pixels up and left of that point.
        ScreenEdgeProjection.Indicator target = ScreenEdgeProjection.project(new Vec3(100, 64.3, 70),
                Minecraft.getInstance().gameRenderer.mainCamera(), (float) Math.toRadians(70), 427, 240);
        int iconOffset = 12;
        // For example, from x 100 toward a corner at x 200, one frame lands at 115; the tolerance
        // of 1 allows for pixel rounding, and the next assert shows the marker has not jumped to
        // its target.
        assertEquals(before[0] + 0.15 * (target.screenX() - iconOffset - before[0]), after[0], 1);
        assertEquals(before[1] + 0.15 * (target.screenY() - iconOffset - before[1]), after[1], 1);
        assertNotEquals(target.screenX() - iconOffset, after[0]);

        // A chevron over a tracked item's icon, like one over a cluster's, starts a new stratum.
        String chevronOverTrackedIcon = game.play("drop minecraft:diamond 90 80 130", "tick", "frame");
        List<String> layered = Game.lines(chevronOverTrackedIcon, "[draw]");
        for (int i = 0; i < layered.size(); i++)
            if (layered.get(i).contains("radar_above.png")) assertEquals("[draw] stratum", layered.get(i - 1), chevronOverTrackedIcon);
        assertEquals(2, layered.stream().filter(line -> line.contains("radar_above.png")).count(), chevronOverTrackedIcon);
    }

    /** Where the icon of the tracked diamond behind the player is drawn. */
    private static int[] diamondAt(String out) {
        // The second diamond item line is the marker behind the player, and the third field holds
        // its x,y.
        String at = Game.lines(out, "[draw] item").stream().filter(line -> line.contains("minecraft:diamond"))
                .toList().get(1).split(" ")[2];
        return Arrays.stream(at.split(",")).mapToInt(Integer::parseInt).toArray();
    }

    @Test
    void clustersLinkTransitivelyAroundTheirMeanAndShowTheirFirstItem() {
        ItemStack first = new ItemStack(Items.DIAMOND);
        ItemStack other = new ItemStack(Items.DIAMOND);
        // Gaps of 2.5, 2.5 and 3 put the first four items in one cluster even though the first and
        // fourth are 8 apart; the fifth is 3.01 past the fourth and stays alone. The mean x is
        // (0+2.5+5+8)/4 = 3.875, the nearest distance is 6, and the representative is the first
        // item's own stack.
        List<ItemRadarTracker.ItemCluster> clusters = ItemRadarTracker.clusterItems(List.of(
                new ItemRadarTracker.GeneralItem(new Vec3(0, 0, 0), 9, first),
                new ItemRadarTracker.GeneralItem(new Vec3(2.5, 0, 0), 7, other),
                new ItemRadarTracker.GeneralItem(new Vec3(5, 0, 0), 8, other),
                new ItemRadarTracker.GeneralItem(new Vec3(8, 0, 0), 6, other),
                new ItemRadarTracker.GeneralItem(new Vec3(11.01, 0, 0), 5, other)));
        assertEquals(2, clusters.size());
        assertEquals(4, clusters.get(0).count());
        assertEquals(3.875, clusters.get(0).pos().x, 1e-9);
        assertEquals(6, clusters.get(0).minDistance());
        assertSame(first, clusters.get(0).representative());
        assertEquals(1, clusters.get(1).count());
    }
}
