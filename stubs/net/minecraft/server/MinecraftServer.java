// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.server.management.PlayerList;

public class MinecraftServer {

    /** Tasks for the server thread; the runner runs them. */
    public final Queue<Runnable> tasks = new ArrayDeque<Runnable>();

    private final PlayerList players = new PlayerList();

    public void func_152344_a(Runnable task) { tasks.add(task); }

    public PlayerList func_184103_al() { return players; }
}
