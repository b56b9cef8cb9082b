package com.example.shareddamage.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client → server handshake. Sent after the local player loads into a world so
 * the server knows which clients run this mod; see
 * {@link SharedDamageNet#hasMod}.
 */
public class HelloMessage implements IMessage {

    /**
     * The message has no payload; its arrival alone signals that the client has the mod.
     */
    @Override public void fromBytes(ByteBuf buf) {}
    @Override public void toBytes(ByteBuf buf) {}

    public static class Handler implements IMessageHandler<HelloMessage, IMessage> {
        @Override
        public IMessage onMessage(HelloMessage message, final MessageContext ctx) {
            // This runs on the network thread, so the registry update is handed to the server
            // thread. If there is no server, the handshake is dropped.
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            final MinecraftServer server = player.func_184102_h();
            if (server != null) {
                server.func_152344_a(new Runnable() {
                    @Override public void run() { SharedDamageNet.markMod(player.func_110124_au()); }
                });
            }
            return null;
        }
    }
}
