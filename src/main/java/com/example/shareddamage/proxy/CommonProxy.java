package com.example.shareddamage.proxy;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Shared proxy; its methods do nothing. {@link ClientProxy} overrides
 * {@link #preInit} and {@link #handleLogLine} with the client-only behaviour.
 */
public class CommonProxy {

    public void preInit(FMLPreInitializationEvent event) {}

    /**
     * No-op on a dedicated server, which never displays log lines.
     */
    public void handleLogLine(int category, String text) {}
}
