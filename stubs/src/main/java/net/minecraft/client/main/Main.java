// Stand-in for the game's start and its mod loader: boots the mod as Fabric or NeoForge does, then plays the game from input lines (see the README) and prints what the game would show.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.moandjiezana.toml.Toml;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public final class Main {
    private static final double INFINITE = Double.POSITIVE_INFINITY;
    private static final AABB EVERYWHERE = new AABB(-INFINITE, -INFINITE, -INFINITE, INFINITE, INFINITE, INFINITE);

    private final Minecraft minecraft;
    private ModMenuApi modMenu;
    private IEventBus modBus;
    private ModContainer container;
    private int mouseX = -1;
    private int mouseY = -1;

    public static void main(String[] args) throws Exception {
        String loader = "fabric";
        Path gameDir = Path.of("run");
        // Options are read in pairs, and any name but --loader or --gameDir throws; the game's own
        // launcher lets unrecognised options pass, and its game directory defaults to the working
        // directory, not run.
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--loader" -> loader = args[i + 1];
                case "--gameDir" -> gameDir = Path.of(args[i + 1]);
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        Main host = new Main(loader, gameDir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                host.handle(line.stripLeading());
            } catch (Exception e) {
                System.out.println("[host] " + e);
            }
        }
    }

    public Main(String loader, Path gameDir) throws Exception {
        minecraft = new Minecraft(gameDir.toFile());
        switch (loader) {
            case "fabric" -> bootFabric();
            case "neoforge" -> bootNeoForge();
            default -> throw new IllegalArgumentException("Unknown loader " + loader);
        }
    }

    private static JsonObject readJson(String resource) throws Exception {
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static <T> List<T> entrypoints(JsonObject entrypoints, String kind, Class<T> type) throws Exception {
        List<T> created = new ArrayList<>();
        // A kind missing from fabric.mod.json makes this loop fail on a null array, while Fabric
        // Loader treats such a kind as having no entry points.
        for (var name : entrypoints.getAsJsonArray(kind)) {
            created.add(Class.forName(name.getAsString()).asSubclass(type).getDeclaredConstructor().newInstance());
        }
        return created;
    }

    /** As Fabric does: the "main" entry points, then the "client" ones; "modmenu" is kept for Mod Menu. */
    private void bootFabric() throws Exception {
        JsonObject entrypoints = readJson("fabric.mod.json").getAsJsonObject("entrypoints");
        for (ModInitializer main : entrypoints(entrypoints, "main", ModInitializer.class)) {
            main.onInitialize();
        }
        for (ClientModInitializer client : entrypoints(entrypoints, "client", ClientModInitializer.class)) {
            client.onInitializeClient();
        }
        modMenu = entrypoints(entrypoints, "modmenu", ModMenuApi.class).get(0);
    }

    /**
     * As NeoForge does: the @Mod class of the mod that neoforge.mods.toml names is constructed with
     * the mod bus and its container, then the mod's @EventBusSubscriber classes join the mod bus when
     * they take mod-bus events, else the game bus.
     */
    private void bootNeoForge() throws Exception {
        modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        container = new ModContainer();
        URL metadata = ClassLoader.getSystemResource("META-INF/neoforge.mods.toml");
        String modId;
        try (InputStream in = metadata.openStream()) {
            // Only the first mods table is read, so this stub boots one mod, while NeoForge loads
            // every mod that the file lists.
            modId = new Toml().read(in).getTables("mods").get(0).getString("modId");
        }
        List<Class<?>> classes = scanModClasses(metadata.toURI());
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getDeclaredConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // The sides that the annotation names are not checked here, while NeoForge registers a
            // subscriber only on the sides it lists.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                boolean modEvents = Arrays.stream(type.getDeclaredMethods())
                        .filter(m -> m.isAnnotationPresent(SubscribeEvent.class))
                        .anyMatch(m -> IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
                (modEvents ? modBus : gameBus).register(type);
            }
        }
        modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        minecraft.endTickHooks.add(() -> gameBus.post(new ClientTickEvent.Post()));
    }

    /**
     * The mod's classes that carry @Mod or @EventBusSubscriber, found by reading the class files
     * beside the metadata without loading them.
     */
    private static List<Class<?>> scanModClasses(URI metadata) throws Exception {
        if (!metadata.getScheme().equals("jar")) {
            return scanModClasses(Path.of(metadata).getParent().getParent());
        }
        try (FileSystem jar = FileSystems.newFileSystem(Path.of(URI.create(metadata.getSchemeSpecificPart().split("!")[0])))) {
            return scanModClasses(jar.getPath("/"));
        }
    }

    private static List<Class<?>> scanModClasses(Path root) throws Exception {
        Set<String> markers = Set.of(Mod.class.descriptorString(), EventBusSubscriber.class.descriptorString());
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> markers.contains(a.desc))) {
                    found.add(Class.forName(node.name.replace('/', '.')));
                }
            }
        }
        return found;
    }

    public void handle(String line) throws Exception {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "" -> { }
            case "player" -> player(words);
            case "drop" -> drop(words);
            case "tick" -> {
                // In this stub a tick only runs the end-of-tick hooks, while the game's tick also
                // advances the level, its entities and the player.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    List.copyOf(minecraft.endTickHooks).forEach(Runnable::run);
                }
            }
            case "key" -> key(words[1].toUpperCase().charAt(0), words[2].equals("down"));
            case "frame" -> frame();
            case "click", "scroll" -> mouse(words);
            case "type" -> openScreen().charTyped(line.substring(5));
            case "esc" -> openScreen().onClose();
            case "modmenu" -> modMenu();
            case "gametest" -> gameTests();
            case "suggest" -> {
                joined();
                System.out.println("[suggest] " + String.join(" ",
                        minecraft.commands.getCompletionSuggestions(line.substring(9), minecraft).list()));
            }
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown input: " + line);
                command(line.substring(1));
            }
        }
    }

    private LocalPlayer joined() {
        if (minecraft.player == null) throw new IllegalStateException("No world: join one with player X Y Z");
        return minecraft.player;
    }

    private Screen openScreen() {
        if (minecraft.screen == null) throw new IllegalStateException("No screen is open");
        return minecraft.screen;
    }

    private void player(String[] words) {
        double x = Double.parseDouble(words[1]), y = Double.parseDouble(words[2]), z = Double.parseDouble(words[3]);
        if (minecraft.player == null) {
            minecraft.level = new Level(true);
            minecraft.player = new LocalPlayer(minecraft.level, x, y, z);
            minecraft.level.addFreshEntity(minecraft.player);
        }
        minecraft.player.setPos(x, y, z);
        if (words.length > 5) {
            minecraft.player.yRot = Float.parseFloat(words[4]);
            minecraft.player.xRot = Float.parseFloat(words[5]);
        }
    }

    private void drop(String[] words) {
        joined();
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.tryParse(words[1]));
        if (item == null) throw new IllegalArgumentException("Unknown item " + words[1]);
        minecraft.level.addFreshEntity(new ItemEntity(minecraft.level, Double.parseDouble(words[2]),
                Double.parseDouble(words[3]), Double.parseDouble(words[4]), new ItemStack(item)));
    }

    private void key(char letter, boolean down) {
        KeyMapping key = minecraft.options.keyMappings.stream().filter(k -> k.getKey() == letter).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No key mapping on " + letter));
        key.setDown(down);
    }

    private void frame() {
        if (minecraft.level != null) {
            for (ItemEntity item : minecraft.level.getEntitiesOfClass(ItemEntity.class, EVERYWHERE)) {
                System.out.println("[glow] " + BuiltInRegistries.ITEM.getKey(item.getItem().getItem()) + " at "
                        + item.position() + ": " + item.isCurrentlyGlowing());
            }
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(System.out);
        minecraft.hudLayers.values().forEach(layer -> layer.accept(graphics, 0f));
        if (minecraft.screen != null) {
            System.out.println("[screen] " + minecraft.screen.getTitle().getString());
            minecraft.screen.extractRenderState(graphics, mouseX, mouseY, 0f);
        }
    }

    /** The game draws a frame before any click, so each widget is where the last frame put it. */
    private void mouse(String[] words) {
        Screen screen = openScreen();
        screen.extractRenderState(new GuiGraphicsExtractor(new PrintStream(OutputStream.nullOutputStream())), mouseX, mouseY, 0f);
        mouseX = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
        if (words[0].equals("click")) {
            screen.mouseClicked(new MouseButtonEvent(mouseX, mouseY), false);
        } else {
            screen.mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(words[3]));
        }
    }

    private void modMenu() {
        Screen modList = new Screen(Component.literal("Mods")) { };
        minecraft.setScreen(modList);
        minecraft.setScreen(modMenu != null ? modMenu.getModConfigScreenFactory().create(modList)
                : container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, modList));
    }

    private void command(String command) {
        LocalPlayer player = joined();
        try {
            minecraft.commands.execute(command, minecraft);
        } catch (CommandSyntaxException e) {
            player.displayClientMessage(Component.literal(e.getMessage()).withStyle(ChatFormatting.RED), false);
        }
    }

    /** Posts the registration event, then runs each registered test on a server-side level. */
    private void gameTests() throws Exception {
        if (modBus == null) throw new IllegalStateException("Game tests run under NeoForge");
        RegisterGameTestsEvent event = modBus.post(new RegisterGameTestsEvent());
        // In this stub each test body runs once, at once, with a fresh helper, while the game
        // places each test's structure in a level and runs the test over server ticks.
        for (Class<?> holder : event.holders) {
            for (Method test : holder.getDeclaredMethods()) {
                if (test.isAnnotationPresent(GameTest.class)) {
                    GameTestHelper helper = new GameTestHelper();
                    test.invoke(null, helper);
                    System.out.println("[gametest] " + test.getName() + " " + helper.outcome());
                }
            }
        }
        for (Map.Entry<Identifier, FunctionGameTestInstance> test : event.tests.entrySet()) {
            GameTestHelper helper = new GameTestHelper();
            test.getValue().run(helper);
            System.out.println("[gametest] " + test.getKey() + " " + helper.outcome());
        }
    }
}
