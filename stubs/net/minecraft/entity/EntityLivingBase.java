// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;

public class EntityLivingBase extends Entity {

    private float health = 20f;

    public EntityLivingBase(String name, UUID id) { super(name, id); }

    public float func_110143_aJ() { return health; }

    public boolean func_70097_a(DamageSource source, float amount) {
        if (health <= 0f) return false;
        // Unlike Minecraft, no armour, absorption or post-hit invulnerability applies before
        // LivingDamageEvent, so every hit lands in full.
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        health = Math.max(0f, health - event.getAmount());
        return true;
    }

    public void func_70691_i(float amount) {
        if (health <= 0f) return;
        LivingHealEvent event = new LivingHealEvent(this, amount);
        MinecraftForge.EVENT_BUS.post(event);
        health = Math.min(20f, health + event.getAmount());
    }
}
