// Stand-in for Forge 1.12.2, not the real class: only the members this mod calls.
package net.minecraftforge.common.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class whose static fields ConfigManager fills from config/NAME.cfg. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Config {

    String modid();

    String name() default "";

    Type type() default Type.INSTANCE;

    enum Type { INSTANCE }

    @interface Comment {
        String value();
    }

    @interface RangeInt {
        int min();
        int max();
    }

    @interface RangeDouble {
        double min();
        double max();
    }
}
