// Stand-in for Forge 1.12.2, not the real class: only the members this mod calls.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ConfigManager {

    private static final List<Class<?>> configs = new ArrayList<Class<?>>();

    /** The runner registers each @Config class, as Forge's scan finds them. */
    public static void register(Class<?> config) { configs.add(config); }

    /**
     * Reads config/NAME.cfg (NAME defaults to the modid) of each of the mod's classes when it
     * exists: lines field=value, # starts a comment.
     */
    public static void sync(String modid, Config.Type type) {
        for (Class<?> c : configs) {
            Config config = c.getAnnotation(Config.class);
            if (!config.modid().equals(modid) || config.type() != type) continue;
            File file = new File("config", (config.name().isEmpty() ? modid : config.name()) + ".cfg");
            if (!file.exists()) continue;
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    line = line.replaceAll("#.*", "");
                    int eq = line.indexOf('=');
                    if (eq < 0) continue;
                    Field f = c.getField(line.substring(0, eq).trim());
                    String v = line.substring(eq + 1).trim();
                    Class<?> t = f.getType();
                    if (t == int.class) f.set(null, Integer.valueOf(v));
                    else if (t == double.class) f.set(null, Double.valueOf(v));
                    else if (t == boolean.class) f.set(null, Boolean.valueOf(v));
                    else f.set(null, v);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(file + ": " + e);
            }
        }
    }
}
