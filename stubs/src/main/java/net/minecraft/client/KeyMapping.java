// Stand-in for a game key mapping: its name, its key and whether that key is held down.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name;
    private final int key;
    private final String category;
    private boolean down;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public int getKey() { return key; }
    public boolean isDown() { return down; }
    public void setDown(boolean down) { this.down = down; }

    /** The bound key's name; GLFW's codes for letter keys are their capital letters. */
    public Component getTranslatedKeyMessage() { return Component.literal(String.valueOf((char) key)); }
}
