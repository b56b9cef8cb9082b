// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.FoodStats;

public class EntityPlayer extends EntityLivingBase {

    private final FoodStats food = new FoodStats();

    public EntityPlayer(String name, UUID id) { super(name, id); }

    public FoodStats func_71024_bL() { return food; }
}
