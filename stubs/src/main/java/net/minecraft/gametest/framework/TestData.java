// Stand-in for a game test's settings.
package net.minecraft.gametest.framework;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;

public record TestData<E>(E environment, Identifier structure, int maxTicks, int setupTicks, boolean required,
                          Rotation rotation) {
}
