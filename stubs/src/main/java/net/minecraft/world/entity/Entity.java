// Stand-in for a game entity: a position in a level and its own glowing flag.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private Vec3 position;
    private boolean glowing;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.position = new Vec3(x, y, z);
    }

    public Level level() { return level; }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public float distanceTo(Entity other) { return (float) position.distanceTo(other.position); }
    public void setGlowingTag(boolean glowing) { this.glowing = glowing; }
    /**
     * Gives the stored tag on either side, while the game's client reads a synced shared flag.
     */
    public boolean isCurrentlyGlowing() { return glowing; }
}
