// Stand-in for the game's built-in game-test functions.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;

public final class BuiltinTestFunctions {
    public static final Consumer<GameTestHelper> ALWAYS_PASS = GameTestHelper::succeed;

    private BuiltinTestFunctions() {}
}
