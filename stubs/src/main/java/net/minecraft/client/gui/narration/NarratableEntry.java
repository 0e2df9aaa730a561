// Stand-in for what the game's narrator can read; narration is not rebuilt.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
