// Replacement for the helper library's projection of a world point onto the screen, or onto the screen's edge when it lies outside the view.
package io.github.raldalio.maltcore.client.render;

import net.minecraft.client.Camera;
import net.minecraft.world.phys.Vec3;

public final class ScreenEdgeProjection {
    /** How far from the screen's edge an off-screen marker sits. */
    private static final int EDGE_MARGIN = 32;

    private ScreenEdgeProjection() {}

    /**
     * @param angle the direction from the screen's centre in screen space (x right, y down), radians
     * @param yOffset the target's height above the camera
     */
    public record Indicator(boolean onScreen, int screenX, int screenY, double distance, double yOffset, float angle) {
    }

    /** A perspective projection from the camera, with fovRadians as the vertical field of view. */
    public static Indicator project(Vec3 target, Camera camera, float fovRadians, int screenW, int screenH) {
        Vec3 d = target.subtract(camera.position());
        double yaw = Math.toRadians(camera.yRot());
        double pitch = Math.toRadians(camera.xRot());
        // Yaw 0 looks along +z, yaw 90 along -x; a positive pitch looks down.
        Vec3 forward = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        Vec3 right = new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw));
        Vec3 up = right.cross(forward);
        double tanHalf = Math.tan(fovRadians / 2);
        double aspect = (double) screenW / screenH;
        // Offsets from the centre in half-screens, before the divide by depth; behind the camera the
        // divide would mirror them, so they are taken as they are.
        double dx = d.dot(right) / (tanHalf * aspect);
        double dy = -d.dot(up) / tanHalf;
        double depth = d.dot(forward);
        double halfW = screenW / 2.0;
        double halfH = screenH / 2.0;
        float angle = (float) Math.atan2(dy * halfH, dx * halfW);
        if (depth > 0) {
            double x = halfW + dx / depth * halfW;
            double y = halfH + dy / depth * halfH;
            if (x >= 0 && x <= screenW && y >= 0 && y <= screenH) {
                return new Indicator(true, (int) Math.round(x), (int) Math.round(y), Math.sqrt(d.dot(d)), d.y, angle);
            }
        }
        double reachX = (halfW - EDGE_MARGIN) / Math.abs(Math.cos(angle));
        double reachY = (halfH - EDGE_MARGIN) / Math.abs(Math.sin(angle));
        double reach = Math.min(reachX, reachY);
        return new Indicator(false, (int) Math.round(halfW + Math.cos(angle) * reach),
                (int) Math.round(halfH + Math.sin(angle) * reach), Math.sqrt(d.dot(d)), d.y, angle);
    }
}
