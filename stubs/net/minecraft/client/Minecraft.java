// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.settings.GameSettings;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    /** Tasks for the client thread; the runner runs them. */
    public final Queue<Runnable> tasks = new ArrayDeque<Runnable>();

    public EntityPlayerSP field_71439_g;
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();

    public static Minecraft func_71410_x() { return INSTANCE; }

    public void func_152344_a(Runnable task) { tasks.add(task); }
}
