package com.example.shareddamage.client;

import net.minecraftforge.common.config.Config;

/**
 * Client-only configuration for the on-screen shared-event log. Forge's
 * {@link Config} annotation generates {@code shareddamage-client.cfg}. Values are
 * read live by {@link ShareLogOverlay} and re-synced when edited in-game through
 * {@code ClientProxy#onConfigChanged}.
 *
 * <p>Position: the log is anchored to a screen {@link #corner}, inset by
 * {@link #xOffset}/{@link #yOffset} GUI pixels. Size is the natural extent of
 * the rendered lines; {@link #scale} grows or shrinks the text. Lines stay on
 * screen for {@link #lingerSeconds} plus {@link #fadeSeconds}.</p>
 */
@Config(modid = "shareddamage", name = "shareddamage-client")
public class ClientLogConfig {

    @Config.Comment("Master switch for the on-screen shared-event log.")
    public static boolean enabled = true;

    /**
     * Matching is case-insensitive and by substring, so any value without RIGHT or BOTTOM anchors
     * top-left.
     */
    @Config.Comment("Corner to anchor the log: TOP_RIGHT, TOP_LEFT, BOTTOM_RIGHT, BOTTOM_LEFT.")
    public static String corner = "TOP_RIGHT";

    /**
     * Applied before the text scale, so the on-screen inset is xOffset × scale: 4 at scale 2.0
     * gives 8 pixels.
     */
    @Config.Comment("Horizontal inset from the chosen corner, in GUI pixels.")
    @Config.RangeInt(min = 0, max = 4000)
    public static int xOffset = 4;

    @Config.Comment("Vertical inset from the chosen corner, in GUI pixels.")
    @Config.RangeInt(min = 0, max = 4000)
    public static int yOffset = 4;

    @Config.Comment("Text scale (1.0 = normal size).")
    @Config.RangeDouble(min = 0.5, max = 2.0)
    public static double scale = 1.0;

    /**
     * A line's total lifetime is linger plus fade, 11.5 s by default, after which the overlay
     * prunes it.
     */
    @Config.Comment("Seconds a line stays fully visible before it begins to fade.")
    @Config.RangeDouble(min = 1.0, max = 60.0)
    public static double lingerSeconds = 10.0;

    @Config.Comment("Seconds the slow fade-out takes after the linger.")
    @Config.RangeDouble(min = 0.1, max = 10.0)
    public static double fadeSeconds = 1.5;

    @Config.Comment("Briefly highlight a line in its category colour when a new event of that kind arrives.")
    public static boolean flash = true;

    /**
     * Measured from the line's arrival, and the pulse is also multiplied by the line's current
     * fade alpha.
     */
    @Config.Comment("Seconds the highlight pulse takes to fade after each event.")
    @Config.RangeDouble(min = 0.05, max = 3.0)
    public static double flashSeconds = 0.4;

    @Config.Comment("Peak opacity of the highlight pulse (0 = invisible, 1 = solid).")
    @Config.RangeDouble(min = 0.0, max = 1.0)
    public static double flashStrength = 0.45;
}
