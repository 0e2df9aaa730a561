// Stand-in for the game client: the one instance that holds the world, the player, the options, the open screen and the hooks that the host runs each tick and frame.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options = new Options();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final List<Runnable> endTickHooks = new ArrayList<>();
    public final CommandDispatcher<Minecraft> commands = new CommandDispatcher<>();
    public final Map<Identifier, BiConsumer<GuiGraphicsExtractor, Float>> hudLayers = new LinkedHashMap<>();
    private final Window window = new Window(427, 240);
    public Level level;
    public LocalPlayer player;
    public Screen screen;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }
    public Window getWindow() { return window; }

    /** Opens the screen at the window's GUI size, or closes the open one when given null. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
        System.out.println("[screen] " + (screen == null ? "none" : screen.getTitle().getString()));
    }

    public void setScreenAndShow(Screen screen) { setScreen(screen); }
}
