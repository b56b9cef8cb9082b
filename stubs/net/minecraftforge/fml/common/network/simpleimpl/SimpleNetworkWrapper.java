// Stand-in for Forge 1.12.2, not the real class: only the members this mod calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A channel between the one client, whose local player runs the mod, and the server. Each
 * message is written to a buffer and read back into a fresh instance, as the wire does.
 */
public class SimpleNetworkWrapper {

    private final Map<Side, Map<Class<?>, IMessageHandler>> handlers =
            new HashMap<Side, Map<Class<?>, IMessageHandler>>();

    /** Keeps a handler for the side that receives the message. */
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int id, Side side) {
        if (!handlers.containsKey(side)) handlers.put(side, new HashMap<Class<?>, IMessageHandler>());
        try {
            handlers.get(side).put(message, handler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendToServer(IMessage message) {
        Entity local = Minecraft.func_71410_x().field_71439_g;
        EntityPlayerMP player = FMLCommonHandler.instance().getMinecraftServerInstance()
                .func_184103_al().func_177451_a(local.func_110124_au());
        deliver(Side.SERVER, message, new MessageContext(new NetHandlerPlayServer(player)));
    }

    /** Reaches the client only for the local player; for any other it is printed. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        Entity local = Minecraft.func_71410_x().field_71439_g;
        if (local == null || !local.func_110124_au().equals(player.func_110124_au())) {
            System.out.println("[" + player.func_70005_c_() + "] packet " + message.getClass().getSimpleName());
            return;
        }
        deliver(Side.CLIENT, message, new MessageContext(null));
    }

    @SuppressWarnings("unchecked")
    private void deliver(Side side, IMessage message, MessageContext ctx) {
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            IMessage received = message.getClass().newInstance();
            received.fromBytes(buf);
            handlers.get(side).get(message.getClass()).onMessage(received, ctx);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
