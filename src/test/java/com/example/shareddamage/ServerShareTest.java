/*
 * Drives a dedicated server through the runner, with no client having the mod. Tests check the
 * notices each player is sent and the health and food printed by status. The stub players print
 * what they are sent, so run swaps System.out to capture it. leaveAll and reset restore players
 * and changed config fields before the next test. Ticks are advanced by hand to cross the 20-tick
 * coalesce window and the 100-tick reset window.
 */
package com.example.shareddamage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import standin.Game;

/** Shares on a dedicated server whose players all run vanilla clients. */
public class ServerShareTest {

    @BeforeClass
    public static void boot() throws Exception {
        Game.boot(true);
        // Past the first coalesce window, so a new batch goes out on the next tick.
        Game.run("tick 20");
    }

    @After
    public void reset() throws Exception {
        leaveAll();
        // Config fields are static and outlive a test, so values that a test sets directly are put
        // back here.
        ModConfig.notifyMode = "actionbar";
        ModConfig.notifyMaxNames = 3;
    }

    /** Every player leaves, so that the next test starts with nobody online. */
    public static void leaveAll() throws Exception {
        // The list is copied because leave removes from this same live list, and removing while
        // iterating it would throw ConcurrentModificationException.
        for (EntityPlayerMP p : new ArrayList<EntityPlayerMP>(
                FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v())) {
            Game.run("leave " + p.func_70005_c_());
        }
    }

    /** Runs command lines through the runner and returns what they print. */
    public static String run(String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Autoflush and UTF-8 keep the §, ♥ and × of notices intact in the captured bytes.
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            for (String line : lines) Game.run(line);
        } finally {
            // Restored in finally so that a failing command doesn't leave output captured for the
            // rest of the run.
            System.setOut(out);
        }
        return bytes.toString("UTF-8");
    }

    @Test
    public void hitIsDealtToEveryOtherPlayer() throws Exception {
        // Steve's 4 health hit is dealt to Alex and Bob as well. Each sees it as 2 hearts, and all
        // three end at 16.
        String out = run("join Steve", "join Alex", "join Bob", "hurt Steve 4 lava", "tick 20", "status");
        assertTrue(out, out.contains("[Alex actionbar] §fYou took 2 §c♥ §7shared from Steve (lava)\n"));
        assertTrue(out, out.contains("[Bob actionbar] §fYou took 2 §c♥ §7shared from Steve (lava)\n"));
        assertFalse(out, out.contains("[Steve"));
        assertTrue(out, out.contains("Steve: health 16.0,") && out.contains("Alex: health 16.0,")
                && out.contains("Bob: health 16.0,"));

        // A hit by a player names that player as its cause.
        out = run("hurt Steve 2 Alex", "tick 20");
        // Bob's total is still running: 2 hearts from the lava hit plus 1 from this one, over two
        // hits with both causes listed.
        assertTrue(out, out.contains("[Bob actionbar] §fYou took 3 §c♥ §7shared ×2 from Steve (lava, Alex)"));

        // The dead get nothing.
        run("hurt Steve 14", "tick 20");
        // Steve's 14 health hit leaves all three at 0. Carl's hit reaches them, but damage at
        // health 0 is refused, so nothing lands and no notice is expected. Carl alone drops to 18.
        out = run("join Carl", "hurt Carl 2", "tick 20", "status");
        assertFalse(out, out.contains("actionbar]"));
        assertTrue(out, out.contains("Alex: health 0.0,") && out.contains("Carl: health 18.0,"));
    }

    @Test
    public void healAndFoodAreShared() throws Exception {
        // The 10 health hit leaves Steve and Alex at 10. After 120 ticks, more than
        // notifyResetTicks, Steve's 4 health heal reaches Alex as 2 hearts.
        String out = run("join Steve", "join Alex", "hurt Steve 10", "tick 120", "heal Steve 4", "tick 20");
        assertTrue(out, out.contains("[Alex actionbar] §aYou received 2 ♥ §7shared healing from Steve\n"));
        assertFalse(out, out.contains("[Steve"));

        out = run("food Steve -6", "tick 20", "status");
        // Alex's food drops by the same 6, to 14. With two categories running, the action bar
        // shows the compact line: the heal still running beside 6 food shown as -3h.
        assertTrue(out, out.contains("[Alex actionbar] §a+2♥ §6-3h\n"));
        assertTrue(out, out.contains("Steve: health 14.0, food 14") && out.contains("Alex: health 14.0, food 14"));

        out = run("food Steve 4", "tick 20", "status");
        // A gain of 4 food adds a food-received part of +2h, while the heal and hunger-lost totals
        // stay in the line.
        assertTrue(out, out.contains("[Alex actionbar] §a+2♥ §a+2h §6-3h\n"));
        assertTrue(out, out.contains("Steve: health 14.0, food 18") && out.contains("Alex: health 14.0, food 18"));
    }

    @Test
    public void noticesGoWhereNotifyModeSays() throws Exception {
        run("join Steve", "join Alex");
        ModConfig.notifyMode = "chat";
        String out = run("hurt Steve 2", "tick 20");
        // A hit with no named cause is shown as generic.
        assertTrue(out, out.contains("[Alex chat] §fYou took 1 §c♥ §7shared from Steve (generic)\n"));

        ModConfig.notifyMode = "off";
        out = run("hurt Steve 2", "tick 20");
        assertFalse(out, out.contains("[Alex"));

        // Two categories on the action bar share the compact line.
        ModConfig.notifyMode = "actionbar";
        out = run("hurt Steve 2", "heal Steve 2", "tick 20");
        assertTrue(out, out.contains("[Alex actionbar] §c-2♥ §a+1♥\n"));
    }

    @Test
    public void sharesGatherIntoRunningTotals() throws Exception {
        run("join Steve", "join Alex", "hurt Steve 2", "tick");
        // The runner echoes each command with "> ", so output of echoes alone proves no notice
        // went out during these 19 ticks.
        assertEquals("> hurt Steve 4\n> tick 19\n", run("hurt Steve 4", "tick 19"));
        // This tick completes the 20-tick window. The line carries the running total of 2 + 4
        // health, 3 hearts over two hits.
        assertTrue(run("tick").contains("[Alex actionbar] §fYou took 3 §c♥ §7shared ×2 from Steve (generic)\n"));

        // After notifyResetTicks without a share the totals start again.
        String out = run("tick 100", "hurt Steve 2", "tick");
        // A single hit starts the new total at 1 heart.
        assertTrue(out, out.contains("[Alex actionbar] §fYou took 1 §c♥ §7shared from Steve (generic)\n"));

        ModConfig.notifyMaxNames = 1;
        out = run("tick 100", "join Bob", "hurt Steve 2", "hurt Bob 2", "tick");
        // With notifyMaxNames at 1, only Steve is named and Bob becomes "+1 more". The two 1-heart
        // hits total 2.
        assertTrue(out, out.contains("[Alex actionbar] §fYou took 2 §c♥ §7shared ×2 from Steve +1 more (generic)\n"));
    }

    @Test
    public void halfHeartsUseAPointInEveryLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // German formatting writes decimals with a comma, but the notice must still show 2.5 for 5
        // health.
        Locale.setDefault(Locale.GERMANY);
        try {
            String out = run("join Steve", "join Alex", "hurt Steve 5", "tick 20");
            assertTrue(out, out.contains("[Alex actionbar] §fYou took 2.5 §c♥"));
        } finally {
            // Restoring the default keeps this locale from leaking into later tests.
            Locale.setDefault(locale);
        }
    }
}
