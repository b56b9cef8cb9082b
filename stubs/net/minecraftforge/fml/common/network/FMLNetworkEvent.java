// Stand-in for Forge 1.12.2, not the real class: only the members this mod calls.
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent {

    /** Posted on the client when it leaves a server. */
    public static class ClientDisconnectionFromServerEvent extends Event {
    }
}
