// Stand-in for the game's older game-test annotation, read from a holder class's test methods.
package net.minecraft.gametest.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GameTest {
    String templateNamespace() default "minecraft";

    String template() default "";

    int timeoutTicks() default 100;

    boolean required() default true;
}
