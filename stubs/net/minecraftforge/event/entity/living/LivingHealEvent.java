// Stand-in for Forge 1.12.2, not the real class: only the members this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingHealEvent extends Event {

    private final EntityLivingBase entity;
    private final float amount;

    public LivingHealEvent(EntityLivingBase entity, float amount) {
        this.entity = entity;
        this.amount = amount;
    }

    public EntityLivingBase getEntityLiving() { return entity; }

    public float getAmount() { return amount; }
}
