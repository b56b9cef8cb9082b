// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class Entity {

    private final String name;
    private final UUID id;

    public Entity(String name, UUID id) {
        this.name = name;
        this.id = id;
    }

    public String func_70005_c_() { return name; }

    public UUID func_110124_au() { return id; }

    /** Null for a client entity. */
    public MinecraftServer func_184102_h() { return null; }
}
