// Stand-in for a game test's environment; AllOf sets up each of its parts.
package net.minecraft.gametest.framework;

import java.util.List;

public interface TestEnvironmentDefinition<T> {
    record AllOf(List<TestEnvironmentDefinition<?>> definitions) implements TestEnvironmentDefinition<Object> {
    }
}
