// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.client.settings;

public class GameSettings {

    /** HUD hidden. */
    public boolean field_74319_N;
}
