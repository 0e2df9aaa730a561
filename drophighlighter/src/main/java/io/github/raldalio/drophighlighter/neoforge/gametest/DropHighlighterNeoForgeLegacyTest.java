/*
 * Game tests for NeoForge that check whether dropped item entities glow. A mod-bus listener
 * registers the class, and each test changes the static DropHighlighterConfig, spawns a diamond in
 * the empty template and reads isCurrentlyGlowing. Each test resets what it changed before
 * succeeding, because the config is shared with later tests.
 */
package io.github.raldalio.drophighlighter.neoforge.gametest;

import io.github.raldalio.drophighlighter.DropHighlighterConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("drophighlighter")
@EventBusSubscriber(modid = "drophighlighter", bus = EventBusSubscriber.Bus.MOD)
@PrefixGameTestTemplate(false)
public class DropHighlighterNeoForgeLegacyTest {

    @SubscribeEvent
    public static void onRegisterGameTests(RegisterGameTestsEvent event) {
        // Hands this class to the game test registry so its @GameTest methods are collected.
        event.register(DropHighlighterNeoForgeLegacyTest.class);
    }

    @GameTest(templateNamespace = "drophighlighter", template = "empty", timeoutTicks = 20, required = true)
    public static void itemEntityGlowsWhenEnabled(GameTestHelper helper) {
        DropHighlighterConfig.setHighlightEnabled(true);

        ItemEntity itemEntity = helper.spawnItem(Items.DIAMOND, new BlockPos(0, 1, 0));
        // The glow is checked right after spawning, with no wait, so the config must apply as soon
        // as it is queried.
        if (!itemEntity.isCurrentlyGlowing()) {
            helper.fail("ItemEntity should glow when highlighting is enabled");
            return;
        }

        // The same entity is reused, so disabling the highlight must affect entities already in
        // the world.
        DropHighlighterConfig.setHighlightEnabled(false);
        if (itemEntity.isCurrentlyGlowing()) {
            helper.fail("ItemEntity should not glow when highlighting is disabled");
            return;
        }

        // Turns highlighting back on so that tests run later see it enabled.
        DropHighlighterConfig.setHighlightEnabled(true);
        helper.succeed();
    }

    @GameTest(templateNamespace = "drophighlighter", template = "empty", timeoutTicks = 20, required = true)
    public static void blockedItemDoesNotGlow(GameTestHelper helper) {
        DropHighlighterConfig.setHighlightEnabled(true);
        DropHighlighterConfig.addToBlocklist("minecraft:diamond");

        ItemEntity itemEntity = helper.spawnItem(Items.DIAMOND, new BlockPos(0, 1, 0));
        // The result is stored before the blocklist entry is removed, so the cleanup runs even
        // when the check then fails.
        boolean glowing = itemEntity.isCurrentlyGlowing();

        DropHighlighterConfig.removeFromBlocklist("minecraft:diamond");

        if (glowing) {
            helper.fail("Blocked ItemEntity should not glow");
            return;
        }
        helper.succeed();
    }
}
