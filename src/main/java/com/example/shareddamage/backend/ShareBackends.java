package com.example.shareddamage.backend;

import com.example.shareddamage.SharedDamageMod;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;

/**
 * Applies a share to a player's health or food and says how much of it landed.
 */
public final class ShareBackends {

    private ShareBackends() {}

    /** The source that shared hits carry, so that they are not shared again. */
    public static DamageSource sharedSource;

    /** True while {@link #heal} applies a share, so that the heal is not shared again. */
    public static boolean sharedHeal;

    public static void init() {
        sharedSource = new DamageSource("shareddamage");
        SharedDamageMod.logger.info("Shares go through vanilla health and food.");
    }

    /** Returns the health actually lost. */
    public static float damage(EntityPlayerMP player, float amount) {
        float before = player.func_110143_aJ();
        player.func_70097_a(sharedSource, amount);
        return before - player.func_110143_aJ();
    }

    /** Returns the health actually gained. */
    public static float heal(EntityPlayerMP player, float amount) {
        float before = player.func_110143_aJ();
        sharedHeal = true;
        player.func_70691_i(amount);
        sharedHeal = false;
        return player.func_110143_aJ() - before;
    }

    /** Moves the food level by delta, within 0..20; returns the change applied. */
    public static int feed(EntityPlayerMP player, int delta) {
        FoodStats food = player.func_71024_bL();
        int before = food.func_75116_a();
        food.func_75114_a(Math.max(0, Math.min(20, before + delta)));
        return food.func_75116_a() - before;
    }
}
