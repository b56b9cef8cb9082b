package com.example.shareddamage;

import com.example.shareddamage.backend.ShareBackends;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Deals every hit that a player takes to all other online players as well.
 */
public class DamageShareHandler {

    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayerMP)) return;
        // Shared hits carry their own source, so they don't spread again.
        if (event.getSource() == ShareBackends.sharedSource) return;
        EntityPlayerMP victim = (EntityPlayerMP) event.getEntityLiving();
        for (EntityPlayerMP other : victim.func_184102_h().func_184103_al().func_181057_v()) {
            if (other == victim) continue;
            float landed = ShareBackends.damage(other, event.getAmount());
            // No body-part API is used, so the limb is unknown.
            ShareNotifier.record(other, victim.func_70005_c_(), landed, event.getSource(), null);
        }
    }
}
