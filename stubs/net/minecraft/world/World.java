// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.world;

public class World {

    /** isRemote: true for a client's world. */
    public final boolean field_72995_K;

    public World(boolean remote) { field_72995_K = remote; }
}
