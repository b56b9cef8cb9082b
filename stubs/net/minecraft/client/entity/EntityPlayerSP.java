// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.client.entity;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

/** The local player's client entity. */
public class EntityPlayerSP extends EntityPlayer {

    public EntityPlayerSP(String name, UUID id) { super(name, id); }
}
