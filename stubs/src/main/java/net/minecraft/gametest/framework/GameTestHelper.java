// Stand-in for the game's game-test helper: a server-side level to test in, and the test's outcome.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GameTestHelper {
    private final Level level = new Level(false);
    private String failure;
    private boolean succeeded;

    public ItemEntity spawnItem(Item item, BlockPos pos) {
        ItemEntity entity = new ItemEntity(level, pos.x() + 0.5, pos.y(), pos.z() + 0.5, new ItemStack(item));
        level.addFreshEntity(entity);
        return entity;
    }

    public void fail(String message) { failure = message; }
    public void fail(Component message) { fail(message.getString()); }
    public void succeed() { succeeded = true; }

    /** "PASS", or "FAIL" with the reason. */
    public String outcome() {
        if (failure != null) return "FAIL " + failure;
        return succeeded ? "PASS" : "FAIL the test neither passed nor failed";
    }
}
