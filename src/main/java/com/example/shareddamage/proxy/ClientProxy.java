package com.example.shareddamage.proxy;

import com.example.shareddamage.client.ClientShareLog;
import com.example.shareddamage.client.ShareLogOverlay;
import com.example.shareddamage.network.HelloMessage;
import com.example.shareddamage.network.SharedDamageNet;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

/**
 * Client-only proxy — registers the corner overlay on Forge's event bus,
 * subscribes to the client world-join event so we can handshake with the
 * server, and forwards incoming log messages to the on-screen queue.
 */
public class ClientProxy extends CommonProxy {

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        super.preInit(event);
        MinecraftForge.EVENT_BUS.register(new ShareLogOverlay());
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void handleLogLine(final int category, final String text) {
        // The handoff to the client main thread means ClientShareLog is only changed on the thread
        // that renders it.
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                ClientShareLog.put(category, text);
            }
        });
    }

    /**
     * Fired when the local player joins a client world; sends the handshake so
     * the server starts treating this client as having the mod.
     */
    @SubscribeEvent
    public void onClientJoinWorld(EntityJoinWorldEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // The event fires for every entity joining any world, so these checks limit it to the
        // local player's own join. Each rejoin sends the handshake again, which the server's set
        // absorbs.
        if (!event.getWorld().field_72995_K) return;
        if (event.getEntity() != mc.field_71439_g) return;
        SharedDamageNet.CHANNEL.sendToServer(new HelloMessage());
    }

    /**
     * Re-syncs {@link com.example.shareddamage.client.ClientLogConfig} when this
     * mod's config is changed in-game, so edits take effect without a restart.
     */
    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        // The event fires for every mod's config, so only this mod's id triggers a sync.
        if ("shareddamage".equals(event.getModID())) {
            ConfigManager.sync("shareddamage", Config.Type.INSTANCE);
        }
    }

    @SubscribeEvent
    public void onDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        // Clearing here stops lines from one server appearing in the next session.
        ClientShareLog.clear();
    }
}
