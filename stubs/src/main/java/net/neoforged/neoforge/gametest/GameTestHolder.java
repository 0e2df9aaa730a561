// Stand-in for NeoForge's marker of an older-style game-test holder class.
package net.neoforged.neoforge.gametest;

public @interface GameTestHolder {
    String value();
}
