// Stand-in for the game's GUI drawing: drawing is not rebuilt, each call prints one line with its kind, its position after the pose matrix, what it draws and its colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.io.PrintStream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final PrintStream out;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public GuiGraphicsExtractor(PrintStream out) { this.out = out; }
    public Matrix3x2fStack pose() { return pose; }

    private void draw(String kind, int x, int y, String what, int color) {
        Vector2f p = pose.transformPosition(new Vector2f(x, y));
        out.printf("[draw] %s %d,%d %s #%08X%n", kind, Math.round(p.x), Math.round(p.y), what, color);
    }

    /**
     * Only the first corner goes through the pose matrix in this stub, and the far corner is
     * printed as given, whereas the game's fill applies the pose to the whole rectangle.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        draw("fill", x1, y1, "to " + x2 + "," + y2, color);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        draw(shadow ? "text+shadow" : "text", x, y, "\"" + text + "\"", color);
    }

    public void text(Font font, String text, int x, int y, int color) {
        text(font, text, x, y, color, false);
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }

    public void fakeItem(ItemStack stack, int x, int y) {
        draw("item", x, y, BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), 0xFFFFFFFF);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight, int color) {
        draw("blit", x, y, texture + " " + width + "x" + height, color);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight, 0xFFFFFFFF);
    }

    /** Later draws layer over earlier ones. */
    public void nextStratum() { out.println("[draw] stratum"); }
}
