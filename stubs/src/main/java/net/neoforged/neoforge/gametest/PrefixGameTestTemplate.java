// Stand-in for NeoForge's switch for the class-name prefix of test templates.
package net.neoforged.neoforge.gametest;

public @interface PrefixGameTestTemplate {
    boolean value();
}
