// Stand-in for the loader's launcher: a java agent that hands the mod's mixin configs to Mixin and each application class to Mixin's transformer as it loads.
package net.fabricmc.loader.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final List<String> NOT_WOVEN = List.of("org/spongepowered/", "org/objectweb/asm/",
            "net/fabricmc/loader/launch/");

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        ClassLoader app = ClassLoader.getSystemClassLoader();
        try (Reader reader = new InputStreamReader(app.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        // Mixin applies nothing before the DEFAULT phase, and the way there is not public.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = ((AgentMixinService) MixinService.getService()).createTransformer();
        // The process's own error stream: a test runner may replace System.err with one that the halt cuts off.
        PrintStream console = System.err;
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != app || name == null || NOT_WOVEN.stream().anyMatch(name::startsWith)) {
                    return null;
                }
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable e) {
                    // The JVM would swallow this and load the class unwoven: a required mixin failed.
                    console.println("Mixin could not transform " + name + ", stopping");
                    e.printStackTrace(console);
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
