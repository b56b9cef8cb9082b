// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {

    private final String type;
    private Entity entity;

    public DamageSource(String type) { this.type = type; }

    public String func_76355_l() { return type; }

    public Entity func_76346_g() { return entity; }

    public static DamageSource func_76365_a(EntityPlayer player) {
        DamageSource source = new DamageSource("player");
        source.entity = player;
        return source;
    }
}
