package com.example.shareddamage;

import net.minecraftforge.common.config.Config;

/**
 * Server configuration for the notices that {@link ShareNotifier} sends. Forge's
 * {@link Config} annotation generates {@code shareddamage.cfg}. Values are read live
 * and re-synced when edited in-game through {@code ClientProxy#onConfigChanged}.
 *
 * <p>Each {@code notifyMode*} accepts {@code chat} or {@code off}; any other value
 * means the action bar.</p>
 */
@Config(modid = "shareddamage")
public class ModConfig {

    @Config.Comment("Where notices of shared damage go: chat, off, or anything else for the action bar.")
    public static String notifyMode = "actionbar";

    @Config.Comment("Where notices of shared healing go: chat, off, or anything else for the action bar.")
    public static String notifyModeHealing = "actionbar";

    @Config.Comment("Where notices of shared food received go: chat, off, or anything else for the action bar.")
    public static String notifyModeHungerGain = "actionbar";

    @Config.Comment("Where notices of shared hunger lost go: chat, off, or anything else for the action bar.")
    public static String notifyModeHungerLoss = "actionbar";

    @Config.Comment("Ticks that shares gather before one line goes out.")
    @Config.RangeInt(min = 1, max = 1200)
    public static int notifyCoalesceTicks = 20;

    @Config.Comment("Ticks without a new share after which the running totals start again.")
    @Config.RangeInt(min = 1, max = 72000)
    public static int notifyResetTicks = 100;

    @Config.Comment("Names listed before \"+N more\".")
    @Config.RangeInt(min = 1, max = 20)
    public static int notifyMaxNames = 3;

    @Config.Comment("Name what caused the hit.")
    public static boolean notifyShowSource = true;

    @Config.Comment("Name the body part hit, when one is known.")
    public static boolean notifyShowLimb = true;
}
