// Stand-in for the game's structure rotation.
package net.minecraft.world.level.block;

public enum Rotation {
    NONE
}
