// Stand-in for Forge 1.12.2, not the real class: only the members this mod calls.
package net.minecraftforge.fml.common.event;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

public class FMLPreInitializationEvent {

    private final String modid;

    public FMLPreInitializationEvent(String modid) { this.modid = modid; }

    /** A logger named after the mod, at INFO. */
    public Logger getModLog() {
        Configurator.setLevel(modid, Level.INFO);
        return LogManager.getLogger(modid);
    }
}
