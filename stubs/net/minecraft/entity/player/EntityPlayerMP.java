// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

/** A player on the server; what it is sent is printed. */
public class EntityPlayerMP extends EntityPlayer {

    private final MinecraftServer server;

    public EntityPlayerMP(String name, UUID id, MinecraftServer server) {
        super(name, id);
        this.server = server;
    }

    @Override
    public MinecraftServer func_184102_h() { return server; }

    public void func_146105_b(ITextComponent text, boolean actionBar) {
        System.out.println("[" + func_70005_c_() + (actionBar ? " actionbar] " : " chat] ") + text);
    }
}
