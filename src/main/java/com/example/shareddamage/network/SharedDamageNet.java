package com.example.shareddamage.network;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Holds the network channel, the server-side registry of which online players
 * run this mod, and event hooks that keep that registry up to date.
 */
public final class SharedDamageNet {

    private SharedDamageNet() {}

    public static final SimpleNetworkWrapper CHANNEL =
            NetworkRegistry.INSTANCE.newSimpleChannel("shareddamage");

    /** Categories for {@link LogLineMessage} and the corner log's colouring. */
    public static final int CAT_DAMAGE = 0;
    public static final int CAT_HEAL = 1;
    public static final int CAT_HUNGER_GAIN = 2;
    public static final int CAT_HUNGER_LOSS = 3;

    /** UUIDs of players whose client sent the {@link HelloMessage} handshake. */
    private static final Set<UUID> modClients =
            Collections.newSetFromMap(new ConcurrentHashMap<UUID, Boolean>());

    /**
     * Discriminators come from registration order, which must match on client and server. init
     * must run only once, or the messages are registered again under new ids.
     */
    private static int nextId = 0;

    public static void init() {
        // side = the side that *receives* the message; sender is the opposite.
        CHANNEL.registerMessage(HelloMessage.Handler.class, HelloMessage.class,     nextId++, Side.SERVER);
        CHANNEL.registerMessage(LogLineMessage.Handler.class, LogLineMessage.class, nextId++, Side.CLIENT);

        MinecraftForge.EVENT_BUS.register(new ServerEvents());
    }

    /**
     * Null ids are ignored, and a repeated handshake is absorbed by the set.
     */
    public static void markMod(UUID id) { if (id != null) modClients.add(id); }
    public static void removeMod(UUID id) { if (id != null) modClients.remove(id); }
    public static boolean hasMod(UUID id) { return id != null && modClients.contains(id); }

    /** Send a log line to one player. Null or empty text is ignored. */
    public static void sendLog(EntityPlayerMP player, int category, String text) {
        // The check keeps empty packets off the wire. The player must be a connected client with
        // this channel.
        if (text == null || text.isEmpty()) return;
        CHANNEL.sendTo(new LogLineMessage(category, text), player);
    }

    /** Drops a player from the registry when they log out. */
    public static class ServerEvents {
        @SubscribeEvent
        public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
            // Without this, a UUID would stay marked after logout until that player's next
            // handshake.
            if (event.player != null) removeMod(event.player.func_110124_au());
        }
    }
}
