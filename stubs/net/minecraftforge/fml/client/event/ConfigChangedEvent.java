// Stand-in for Forge 1.12.2, not the real class: only the members this mod calls.
package net.minecraftforge.fml.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ConfigChangedEvent {

    /** Posted after a mod's config is edited in game. */
    public static class OnConfigChangedEvent extends Event {
        private final String modID;

        public OnConfigChangedEvent(String modID) { this.modID = modID; }

        public String getModID() { return modID; }
    }
}
