// Stand-in for Forge 1.12.2, not the real class: only the members this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingDamageEvent extends Event {

    private final EntityLivingBase entity;
    private final DamageSource source;
    /**
     * Final here, while Forge's event has setAmount, letting handlers change the damage.
     */
    private final float amount;

    public LivingDamageEvent(EntityLivingBase entity, DamageSource source, float amount) {
        this.entity = entity;
        this.source = source;
        this.amount = amount;
    }

    public EntityLivingBase getEntityLiving() { return entity; }

    public DamageSource getSource() { return source; }

    public float getAmount() { return amount; }
}
