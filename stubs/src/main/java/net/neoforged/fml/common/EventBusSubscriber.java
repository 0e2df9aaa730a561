// Stand-in for NeoForge's marker of a class whose static handlers the loader registers; the loader picks the bus from the events they take.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    String modid();

    Dist[] value() default {Dist.CLIENT};

    Bus bus() default Bus.MOD;

    enum Bus {
        MOD
    }
}
