/*
 * Registers the mod with Forge. During pre-initialization it stores the mod logger, initializes
 * the share backends and the network channel, and registers the damage, vitals and notifier
 * listeners on the Forge event bus. It then hands off to the side-specific proxy.
 */
package com.example.shareddamage;

import com.example.shareddamage.backend.ShareBackends;
import com.example.shareddamage.network.SharedDamageNet;
import com.example.shareddamage.proxy.CommonProxy;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.Logger;

/**
 * The "*" remote-version setting lets clients without the mod join; ShareNotifier then sends those
 * players action-bar and chat lines instead of network log packets.
 */
@Mod(
        modid = SharedDamageMod.MODID,
        name = SharedDamageMod.NAME,
        version = SharedDamageMod.VERSION,
        acceptableRemoteVersions = "*",
        dependencies = "after:firstaid"
)
public class SharedDamageMod {

    public static final String MODID = "shareddamage";
    public static final String NAME = "Shared Damage";
    public static final String VERSION = "1.0.0";

    public static Logger logger;

    @SidedProxy(clientSide = "com.example.shareddamage.proxy.ClientProxy",
            serverSide = "com.example.shareddamage.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        logger = event.getModLog();
        ShareBackends.init();
        SharedDamageNet.init();                                // network channel
        MinecraftForge.EVENT_BUS.register(new DamageShareHandler());
        MinecraftForge.EVENT_BUS.register(new VitalsShareHandler());
        // The notifier's buffers only flush from its server-tick handler, so without this
        // registration recorded shares would never be sent or cleared.
        MinecraftForge.EVENT_BUS.register(new ShareNotifier()); // feedback batcher
        // FML injects ClientProxy or CommonProxy into this field according to the physical side.
        proxy.preInit(event);
        logger.info("Shared Damage loaded — hits will be distributed between linked players.");
    }
}
