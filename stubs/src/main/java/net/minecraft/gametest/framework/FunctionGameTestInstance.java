// Stand-in for the game's game test that runs a function on a helper; its settings only matter to the game's test runner, which is not rebuilt.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;

import net.minecraft.core.Holder;

public class FunctionGameTestInstance {
    private final Consumer<GameTestHelper> function;

    public FunctionGameTestInstance(Consumer<GameTestHelper> function, TestData<Holder<TestEnvironmentDefinition<?>>> info) {
        this.function = function;
    }

    public void run(GameTestHelper helper) { function.accept(helper); }
}
