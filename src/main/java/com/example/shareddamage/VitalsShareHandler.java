package com.example.shareddamage;

import com.example.shareddamage.backend.ShareBackends;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Shares every heal and every change of food level that a player has with all other
 * online players.
 */
public class VitalsShareHandler {

    /** Each player's food level as last seen, keyed by UUID. */
    private static final Map<UUID, Integer> lastFood = new HashMap<UUID, Integer>();

    @SubscribeEvent
    public void onLivingHeal(LivingHealEvent event) {
        if (ShareBackends.sharedHeal || !(event.getEntityLiving() instanceof EntityPlayerMP)) return;
        EntityPlayerMP healer = (EntityPlayerMP) event.getEntityLiving();
        for (EntityPlayerMP other : healer.func_184102_h().func_184103_al().func_181057_v()) {
            if (other == healer) continue;
            float landed = ShareBackends.heal(other, event.getAmount());
            ShareNotifier.recordHeal(other, healer.func_70005_c_(), landed);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        int level = player.func_71024_bL().func_75116_a();
        Integer last = lastFood.put(player.func_110124_au(), level);
        // A player's first tick only notes the level.
        if (last == null || last == level) return;
        for (EntityPlayerMP other : player.func_184102_h().func_184103_al().func_181057_v()) {
            if (other == player) continue;
            int applied = ShareBackends.feed(other, level - last);
            // Their last seen level follows, so the share doesn't come back.
            lastFood.put(other.func_110124_au(), other.func_71024_bL().func_75116_a());
            ShareNotifier.recordHunger(other, player.func_70005_c_(), applied);
        }
    }
}
