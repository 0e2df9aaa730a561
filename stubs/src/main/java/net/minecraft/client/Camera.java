// Stand-in for the game camera: first person, at the player's eyes and with the player's rotation.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private static final double EYE_HEIGHT = 1.62;

    public Vec3 position() { return Minecraft.getInstance().player.position().add(0, EYE_HEIGHT, 0); }
    public float yRot() { return Minecraft.getInstance().player.yRot; }
    public float xRot() { return Minecraft.getInstance().player.xRot; }
}
