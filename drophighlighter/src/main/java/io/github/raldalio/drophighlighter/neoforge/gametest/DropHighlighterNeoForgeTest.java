/*
 * Registers two NeoForge game tests that check whether a dropped item entity glows according to
 * the drop-highlighting config. When the registration event fires, a no-op environment and one
 * shared test data record are built. The same test class is then registered twice, with a flag
 * choosing which check its run method performs. Both checks change the static config before
 * spawning a diamond and set it back before finishing.
 */
package io.github.raldalio.drophighlighter.neoforge.gametest;

import io.github.raldalio.drophighlighter.DropHighlighterConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.gametest.framework.BuiltinTestFunctions;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

@EventBusSubscriber(modid = "drophighlighter")
public class DropHighlighterNeoForgeTest {

    private static class GlowTestInstance extends FunctionGameTestInstance {
        private final boolean testBlocklist;

        GlowTestInstance(TestData<Holder<TestEnvironmentDefinition<?>>> info, boolean testBlocklist) {
            // The built-in always-pass function only satisfies the superclass constructor; the
            // overridden run below replaces it with the check chosen by the flag.
            super(BuiltinTestFunctions.ALWAYS_PASS, info);
            this.testBlocklist = testBlocklist;
        }

        @Override
        public void run(GameTestHelper helper) {
            if (testBlocklist) {
                runBlockedItemTest(helper);
            } else {
                runGlowTest(helper);
            }
        }
    }

    private static void runGlowTest(GameTestHelper helper) {
        DropHighlighterConfig.setHighlightEnabled(true);
        ItemEntity entity = helper.spawnItem(Items.DIAMOND, new BlockPos(0, 1, 0));

        // Glow is checked right after spawning, with no ticks waited, so it must reflect the
        // config at the moment of the call.
        if (!entity.isCurrentlyGlowing()) {
            helper.fail(Component.literal("ItemEntity should glow when highlighting is enabled"));
            return;
        }

        DropHighlighterConfig.setHighlightEnabled(false);
        // Re-checking the same entity after disabling shows that glow is read live from the
        // config, not fixed at spawn.
        if (entity.isCurrentlyGlowing()) {
            helper.fail(Component.literal("ItemEntity should not glow when highlighting is disabled"));
            return;
        }

        // Highlighting is switched back on so the shared static config is not left disabled for
        // the other test.
        DropHighlighterConfig.setHighlightEnabled(true);
        helper.succeed();
    }

    private static void runBlockedItemTest(GameTestHelper helper) {
        DropHighlighterConfig.setHighlightEnabled(true);
        DropHighlighterConfig.addToBlocklist("minecraft:diamond");
        ItemEntity entity = helper.spawnItem(Items.DIAMOND, new BlockPos(0, 1, 0));

        // The result is saved before the blocklist entry is removed, so cleanup runs whether the
        // test then fails or succeeds.
        boolean glowing = entity.isCurrentlyGlowing();

        DropHighlighterConfig.removeFromBlocklist("minecraft:diamond");

        if (glowing) {
            helper.fail(Component.literal("Blocked ItemEntity should not glow"));
            return;
        }

        helper.succeed();
    }

    @SubscribeEvent
    public static void onRegisterGameTests(RegisterGameTestsEvent event) {
        // An empty all-of list means the environment applies no setup of its own.
        Holder<TestEnvironmentDefinition<?>> env = event.registerEnvironment(
                Identifier.fromNamespaceAndPath("drophighlighter", "default"),
                new TestEnvironmentDefinition.AllOf(List.of())
        );

        // Both tests share this record: the empty structure, a 20-tick limit, no setup ticks,
        // required, and no rotation.
        TestData<Holder<TestEnvironmentDefinition<?>>> data = new TestData<>(
                env,
                Identifier.withDefaultNamespace("empty"),
                20,
                0,
                true,
                Rotation.NONE
        );

        event.registerTest(
                Identifier.fromNamespaceAndPath("drophighlighter", "item_entity_glows_when_enabled"),
                new GlowTestInstance(data, false)
        );

        event.registerTest(
                Identifier.fromNamespaceAndPath("drophighlighter", "blocked_item_does_not_glow"),
                new GlowTestInstance(data, true)
        );
    }
}
