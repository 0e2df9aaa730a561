// Stand-in for the client's own player: a position, a view rotation and its messages.
package net.minecraft.client.player;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Entity {
    public float yRot;
    public float xRot;

    public LocalPlayer(Level level, double x, double y, double z) { super(level, x, y, z); }

    /** Shows the message on the action bar, or in chat; a red message is marked as an error. */
    public void displayClientMessage(Component message, boolean actionBar) {
        String error = message.getStyle() == ChatFormatting.RED ? "error: " : "";
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + error + message.getString());
    }
}
