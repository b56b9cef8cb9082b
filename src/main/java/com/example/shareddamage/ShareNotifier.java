package com.example.shareddamage;

import com.example.shareddamage.network.SharedDamageNet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Batches incoming shared-damage, shared-healing, and shared-food notifications
 * into readable messages.
 *
 * <p>Each recipient is buffered for {@code notifyCoalesceTicks} and a single line
 * is sent that lists the <b>total</b> received, the <b>number</b> of source
 * events, and the <b>names</b> of the players who contributed.
 *
 * <p>Incoming damage, incoming heal, shared hunger <em>gain</em> and outgoing
 * shared hunger <em>loss</em> are tracked <b>independently</b> &mdash; each
 * carries its own names.
 *
 * <p><b>Channel per category is config-driven</b> (see {@link ModConfig}):
 * {@code notifyMode}, {@code notifyModeHealing}, {@code notifyModeHungerGain},
 * {@code notifyModeHungerLoss} each accept {@code chat} or {@code off}; any other
 * value means the action bar.
 *
 * <p>Clients that have the mod receive one log line per category over the mod's
 * network channel. For other clients, the action-bar categories are combined into
 * one line (compact when two or more are present) and the chat categories into
 * another, separated by a gray {@code "  |  "} in order
 * damage &rarr; heal &rarr; food-gain &rarr; food-loss.
 *
 * <p>Example output:
 * <ul>
 *   <li>{@code You took 5 ♥ shared from Steve (Steve) — Right Arm}</li>
 *   <li>{@code You received 6 ♥ shared healing from Steve}</li>
 *   <li>{@code You received 3 shared food from Steve, Alex}</li>
 *   <li>{@code -2♥ +3♥}</li>
 * </ul>
 */
public class ShareNotifier {

    /** Server-tick counter, advanced once per END phase. */
    private static int tick = 0;

    /** Per-recipient batch buffer keyed by the recipient's UUID. */
    private static final Map<UUID, Buffer> buffers = new HashMap<UUID, Buffer>();

    private static final char HEART = '\u2665'; // ♥ — health (damage / heal)
    private static final char FOOD  = 'h';      // hunger (food gain/loss)

    /** Pending aggregate for one recipient within the coalesce window. */
    private static class Buffer {
        float total;                               // summed HP of damage received
        int count;
        final Set<String> origins = new LinkedHashSet<String>(); // origin player names
        final Set<String> causes = new LinkedHashSet<String>();  // damage sources
        final Set<String> limbs = new LinkedHashSet<String>();   // body parts
        // incoming heal
        float healTotal;
        int healCount;
        final Set<String> healOrigins = new LinkedHashSet<String>();
        // incoming shared food
        float hungerGain;
        int hungerGainCount;
        final Set<String> hungerGainOrigins = new LinkedHashSet<String>();
        // outgoing shared food
        float hungerLoss;
        int hungerLossCount;
        final Set<String> hungerLossOrigins = new LinkedHashSet<String>();

        /**
         * Tick of the most recent record in any category; reset timing counts from here.
         */
        int lastHitTick;
        /**
         * Starts at 0, so a new buffer's first record flushes on the next tick. Later records wait
         * out the coalesce window.
         */
        int lastFlushTick = 0;
        /**
         * Set by every record, cleared on flush. Totals and names are not cleared on flush, so
         * later lines repeat the running totals.
         */
        boolean dirty;
    }

    /**
     * Records a share for later batching. No-op when the configured mode is off
     * or there is nothing meaningful to report.
     *
     * @param recipient the player who receives the damage
     * @param originName display name of the source player, or {@code null}
     * @param amount    HP just received by the recipient
     * @param cause     the vanilla cause of the original source hit
     * @param limb      the body part hit (already display-formatted), or {@code null}
     */
    public static void record(EntityPlayerMP recipient, String originName, float amount,
                              DamageSource cause, String limb) {
        if (amount <= 0f) return;                       // nothing landed
        if ("off".equalsIgnoreCase(ModConfig.notifyMode)) return;

        // One buffer per player is shared by all four categories.
        Buffer b = buffers.get(recipient.func_110124_au());
        if (b == null) {
            b = new Buffer();
            buffers.put(recipient.func_110124_au(), b);
        }
        b.total += amount;
        b.count++;
        if (originName != null) b.origins.add(originName);
        String c = describeSource(cause);
        if (c != null) b.causes.add(c);
        if (limb != null) b.limbs.add(limb);
        b.lastHitTick = tick;
        b.dirty = true;
    }

    /**
     * Records an incoming heal (a share credited to this recipient) for later
     * batching. No-op when the heal category is off.
     *
     * @param recipient the player now healed
     * @param originName display name of who healed them, or {@code null}
     * @param amount    HP restored
     */
    public static void recordHeal(EntityPlayerMP recipient, String originName, float amount) {
        if (amount <= 0f) return;                              // nothing actually restored
        if (isOff(ModConfig.notifyModeHealing)) return;

        Buffer b = buffers.get(recipient.func_110124_au());
        if (b == null) {
            b = new Buffer();
            buffers.put(recipient.func_110124_au(), b);
        }
        b.healTotal += amount;
        b.healCount++;
        if (originName != null) b.healOrigins.add(originName);
        b.lastHitTick = tick;
        b.dirty = true;
    }

    /**
     * Records a shared-food transfer for batching.
     *
     * @param recipient the player involved
     * @param originName the other player's name, or {@code null}
     * @param foodDelta food points applied to {@code recipient}: positive for an
     *                  incoming gain (filed under "received"), negative for an
     *                  outgoing loss (filed under "lost")
     */
    public static void recordHunger(EntityPlayerMP recipient, String originName, float foodDelta) {
        // The sign picks the category, so zero fits neither and is dropped.
        if (foodDelta == 0f) return;
        boolean gain = foodDelta > 0f;
        // Only the category matching the sign is checked, so gain and loss can be switched off
        // separately.
        if (isOff(gain ? ModConfig.notifyModeHungerGain : ModConfig.notifyModeHungerLoss)) return;

        Buffer b = buffers.get(recipient.func_110124_au());
        if (b == null) {
            b = new Buffer();
            buffers.put(recipient.func_110124_au(), b);
        }
        if (gain) {
            b.hungerGain += foodDelta;
            b.hungerGainCount++;
            if (originName != null) b.hungerGainOrigins.add(originName);
        } else {
            // Loss is stored as a positive amount, so the formatting can treat every category
            // alike.
            b.hungerLoss += -foodDelta;
            b.hungerLossCount++;
            if (originName != null) b.hungerLossOrigins.add(originName);
        }
        b.lastHitTick = tick;
        b.dirty = true;
    }

    // ---- Flush + lifecycle ------------------------------------------------------

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // The tick counts before the empty and null-server returns, so idle ticks still age the
        // buffers.
        tick++;
        if (buffers.isEmpty()) return;

        final MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) return;

        Iterator<Map.Entry<UUID, Buffer>> it = buffers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Buffer> entry = it.next();
            Buffer b = entry.getValue();

            // Example with a coalesce of 20: flushed at tick 100 and hit at 105, the next line
            // goes out at tick 120.
            if (b.dirty && tick - b.lastFlushTick >= ModConfig.notifyCoalesceTicks) {
                EntityPlayerMP recipient =
                        server.func_184103_al().func_177451_a(entry.getKey());
                // An offline recipient is still marked flushed below, so nothing from this batch
                // is sent later.
                if (recipient != null) {
                    final boolean hasDmg = b.total > 0f;
                    final boolean hasHeal = b.healTotal > 0f;
                    // Hunger needs a rounded value of at least 1, so a fractional trickle below
                    // 0.5 gives no line. Damage and heal show any positive amount.
                    final boolean hasGain = Math.round(b.hungerGain) > 0;
                    final boolean hasLoss = Math.round(b.hungerLoss) > 0;

                    // A client with the mod ignores the chat/action-bar choice: every category
                    // that is present gets its own numbered row, 0 to 3 in display order.
                    if (SharedDamageNet.hasMod(recipient.func_110124_au())) {
                        // Client-driven HUD: each category goes to its own row.
                        // The per-category enable flags still decide whether a row
                        // exists at all (e.g. notifyMode=off hides the damage row).
                        if (hasDmg)  SharedDamageNet.sendLog(recipient, SharedDamageNet.CAT_DAMAGE, buildFull(b, true, false, false, false));
                        if (hasHeal) SharedDamageNet.sendLog(recipient, SharedDamageNet.CAT_HEAL, buildFull(b, false, true, false, false));
                        if (hasGain) SharedDamageNet.sendLog(recipient, SharedDamageNet.CAT_HUNGER_GAIN, buildFull(b, false, false, true, false));
                        if (hasLoss) SharedDamageNet.sendLog(recipient, SharedDamageNet.CAT_HUNGER_LOSS, buildFull(b, false, false, false, true));
                    } else {
                        // -- Action-bar line: categories routed to the action bar.
                        final boolean abDmg = hasDmg && isActionBar(ModConfig.notifyMode);
                        final boolean abHeal = hasHeal && isActionBar(ModConfig.notifyModeHealing);
                        final boolean abGain = hasGain && isActionBar(ModConfig.notifyModeHungerGain);
                        final boolean abLoss = hasLoss && isActionBar(ModConfig.notifyModeHungerLoss);
                        // The compact form is used only when two or more categories share the
                        // action bar. A single category reads better in full.
                        final int abCount = (abDmg ? 1 : 0) + (abHeal ? 1 : 0)
                                + (abGain ? 1 : 0) + (abLoss ? 1 : 0);
                        if (abCount > 0) {
                            // The true flag targets the action bar; the chat line below passes
                            // false.
                            recipient.func_146105_b(
                                    build(b, abDmg, abHeal, abGain, abLoss, abCount > 1), true);
                        }
                        // -- Chat line: categories explicitly routed to chat, sent as
                        // a separate message from the action-bar line.
                        final boolean chDmg = hasDmg && isChat(ModConfig.notifyMode);
                        final boolean chHeal = hasHeal && isChat(ModConfig.notifyModeHealing);
                        final boolean chGain = hasGain && isChat(ModConfig.notifyModeHungerGain);
                        final boolean chLoss = hasLoss && isChat(ModConfig.notifyModeHungerLoss);
                        if (chDmg || chHeal || chGain || chLoss) {
                            recipient.func_146105_b(
                                    build(b, chDmg, chHeal, chGain, chLoss, false), false);
                        }
                    }
                }
                // Runs whether or not the recipient was found, so the window restarts either way.
                b.lastFlushTick = tick;
                b.dirty = false;
            }

            // Removal depends only on time since the last record, not on dirty. A later record
            // then starts a fresh buffer with zeroed totals.
            if (tick - b.lastHitTick >= ModConfig.notifyResetTicks) {
                it.remove();
            }
        }
    }

    // ---- Formatting -------------------------------------------------------------

    private static boolean isOff(String mode) {
        return "off".equalsIgnoreCase(mode);
    }

    private static boolean isChat(String mode) {
        return "chat".equalsIgnoreCase(mode);
    }

    /** Any mode that is neither {@code off} nor {@code chat} is rendered as an action-bar line. */
    private static boolean isActionBar(String mode) {
        return !isOff(mode) && !isChat(mode);
    }

    /**
     * Builds the final status-message component: the compact form when
     * {@code compact} is set, otherwise the verbose form.
     */
    private static TextComponentString build(Buffer b, boolean dmg, boolean heal, boolean gain,
                                             boolean loss, boolean compact) {
        return compact
                ? new TextComponentString(buildCompact(b, dmg, heal, gain, loss))
                : new TextComponentString(buildFull(b, dmg, heal, gain, loss));
    }

    /**
     * Ultra-compact line for the action bar &mdash; no origins or extra detail, just
     * the totals with small coloured signs:
     * {@code -3♥} (taken damage) &middot; {@code +2♥} (received heal) &middot;
     * {@code -1h} (shared hunger lost) &middot; {@code +3h} (shared hunger gained).
     * Tokens are space-separated.
     */
    private static String buildCompact(Buffer b, boolean dmg, boolean heal, boolean gain,
                                       boolean loss) {
        StringBuilder sb = new StringBuilder();
        // Each token is colour code, sign, value, icon, e.g. red "-3♥".
        if (dmg) token(sb, TextFormatting.RED, "-", formatHearts(b.total), HEART);
        if (heal) token(sb, TextFormatting.GREEN, "+", formatHearts(b.healTotal), HEART);
        // Food goes through formatHearts too, so it is halved like HP: 6 food points show as
        // "+3h".
        if (gain) token(sb, TextFormatting.GREEN, "+", formatHearts(b.hungerGain), FOOD);
        if (loss) token(sb, TextFormatting.GOLD, "-", formatHearts(b.hungerLoss), FOOD);
        return sb.toString();
    }

    private static void token(StringBuilder sb, TextFormatting color, String sign,
                              String value, char icon) {
        // Space only between tokens, never leading.
        if (sb.length() > 0) sb.append(' ');
        sb.append(color).append(sign).append(value).append(icon);
    }

    /**
     * Verbose line used for the client-driven HUD, chat, and single-category
     * action-bar messages. Damage reads {@code "You took X ♥ shared from …"}
     * and heal reads {@code "You received X ♥ shared healing from …"}; multiple
     * present categories are separated by a gray {@code "  |  "} in strict order
     * damage &rarr; heal &rarr; food-gain &rarr; food-loss.
     */
    private static String buildFull(Buffer b, boolean dmg, boolean heal, boolean gain, boolean loss) {
        StringBuilder sb = new StringBuilder();
        boolean wrote = false;

        if (dmg) {
            sb.append(TextFormatting.WHITE).append("You took ")
                    .append(formatHearts(b.total)).append(' ')
                    .append(TextFormatting.RED).append(HEART).append(' ')
                    .append(TextFormatting.GRAY).append("shared");
            // A count of 1 is implied, so "×N" appears only for two or more events.
            if (b.count > 1) sb.append(" ×").append(b.count);
            if (!b.origins.isEmpty())
                sb.append(" from ").append(join(b.origins, ModConfig.notifyMaxNames));
            if (ModConfig.notifyShowSource && !b.causes.isEmpty())
                sb.append(" (").append(join(b.causes, ModConfig.notifyMaxNames)).append(')');
            if (ModConfig.notifyShowLimb && !b.limbs.isEmpty())
                sb.append(TextFormatting.GRAY).append(" — ")
                        .append(join(b.limbs, ModConfig.notifyMaxNames));
            wrote = true;
        }
        if (heal) {
            // The gray separator appears only once an earlier category has written, so the line
            // never starts with one.
            if (wrote) sb.append(TextFormatting.GRAY).append("  |  ");
            sb.append(TextFormatting.GREEN).append("You received ")
                    .append(formatHearts(b.healTotal)).append(' ')
                    .append(HEART).append(' ')
                    .append(TextFormatting.GRAY).append("shared healing");
            if (b.healCount > 1) sb.append(" ×").append(b.healCount);
            if (!b.healOrigins.isEmpty())
                sb.append(" from ").append(join(b.healOrigins, ModConfig.notifyMaxNames));
            wrote = true;
        }
        if (gain) {
            if (wrote) sb.append(TextFormatting.GRAY).append("  |  ");
            sb.append(TextFormatting.GREEN).append("You received ")
                    .append(formatHearts(b.hungerGain)).append(' ')
                    .append(TextFormatting.GRAY).append("shared food");
            if (b.hungerGainCount > 1) sb.append(" ×").append(b.hungerGainCount);
            if (!b.hungerGainOrigins.isEmpty())
                sb.append(" from ").append(join(b.hungerGainOrigins, ModConfig.notifyMaxNames));
            wrote = true;
        }
        if (loss) {
            if (wrote) sb.append(TextFormatting.GRAY).append("  |  ");
            sb.append(TextFormatting.GOLD).append("You lost ")
                    .append(formatHearts(b.hungerLoss)).append(' ')
                    .append(TextFormatting.GRAY).append("shared hunger");
            if (b.hungerLossCount > 1) sb.append(" ×").append(b.hungerLossCount);
            if (!b.hungerLossOrigins.isEmpty())
                sb.append(" from ").append(join(b.hungerLossOrigins, ModConfig.notifyMaxNames));
            wrote = true;
        }
        return sb.toString();
    }

    /**
     * Joins up to {@code max} names with ", " and appends " +N more" for the overflow.
     * A non-positive {@code max} is treated as 1.
     */
    private static String join(Set<String> names, int max) {
        // So at least one name is always shown. Example: {A, B, C, D} with max 2 gives "A, B +2
        // more".
        if (max < 1) max = 1;
        StringBuilder sb = new StringBuilder();
        int shown = 0;
        for (String n : names) {
            if (shown >= max) break;
            if (shown > 0) sb.append(", ");
            sb.append(n);
            shown++;
        }
        // An empty set gives an empty string, but callers check emptiness first.
        int remaining = names.size() - shown;
        if (remaining > 0) sb.append(" +").append(remaining).append(" more");
        return sb.toString();
    }

    private static String describeSource(DamageSource cause) {
        if (cause == null) return null;
        // Prefers the name of the entity attached to the source, falling back to the source's own
        // identifier.
        if (cause.func_76346_g() != null) return cause.func_76346_g().func_70005_c_();
        return cause.func_76355_l();                 // e.g. "mob", "player", "lava"
    }

    /** HP (health points) -> hearts string, dropping a trailing ".0". */
    private static String formatHearts(float hp) {
        // HP is rounded to a whole number before halving. Example: 4.6 HP rounds to 5 and shows
        // "2.5"; 6 HP shows "3".
        float hearts = Math.round(hp) / 2.0f;        // keep half-heart precision
        // 0.3 HP rounds to 0 hearts but still reports "0.5", so a real hit never reads as zero.
        if (hearts <= 0f && hp > 0f) hearts = 0.5f;  // never show 0
        if (hearts == Math.rint(hearts)) return Integer.toString((int) hearts);
        return String.format(Locale.ROOT, "%.1f", hearts);
    }
}
