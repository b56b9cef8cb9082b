/*
 * Checks the client side of the mod through the runner. Steve, the local player, has the mod, so
 * his shares are drawn as overlay rows instead of being sent to his chat or action bar. Each test
 * triggers shares with commands and captures the printed output with ServerShareTest.run. It then
 * checks the rect and draw lines, the client log and the handshake state. After every test no
 * player is left online.
 */
package com.example.shareddamage;

import static com.example.shareddamage.ServerShareTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.example.shareddamage.client.ClientShareLog;
import com.example.shareddamage.network.SharedDamageNet;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import standin.Game;

/** A client whose local player Steve runs the mod, with its integrated server; Alex and Bob don't. */
public class ClientLogTest {

    @BeforeClass
    public static void boot() throws Exception {
        // false boots the integrated-server setup, not the dedicated one that ServerShareTest
        // boots with true.
        Game.boot(false);
        Game.run("tick 20");
    }

    @After
    public void reset() throws Exception {
        ServerShareTest.leaveAll();
    }

    /** Writes config/NAME.cfg and has the game re-read it, as after an edit in game. */
    private static String config(String name, String lines) throws Exception {
        // The config folder may not exist yet, and the write below would fail without it.
        new File("config").mkdirs();
        // The whole file is replaced, but a sync only sets the keys it lists, so any field left
        // out keeps its current value.
        Files.write(new File("config", name + ".cfg").toPath(), lines.getBytes(StandardCharsets.UTF_8));
        return run("config");
    }

    @Test
    public void sharesAreDrawnAsRowsTopRight() throws Exception {
        // Two lava hits of 2 health on Alex reach Steve as one damage row of 2 hearts ×2. The heal
        // of 2 health is 1 heart on a second row.
        String out = run("join Steve", "join Alex", "hurt Alex 2 lava", "hurt Alex 2 lava", "heal Alex 2",
                "tick 20", "render");
        // Rows sit against the right edge. The damage text has 39 visible characters, 234 px at
        // the stub font's 6 px each. Drawn from x 189 it ends at 423, so the box 187..425 stops 2
        // px inside the 427 px screen. Rows are 10 px tall (the font's 9 plus 1), so the heal row
        // starts at 14.
        int damage = out.indexOf("rect 187,3..425,13 #");
        int heal = out.indexOf("rect 175,14..425,24 #");
        assertTrue(out, damage >= 0 && heal > damage);
        assertTrue(out, out.indexOf("draw 189,4 #FFFFFFFF §fYou took 2 §c♥ §7shared ×2 from Alex (lava)\n") > damage);
        assertTrue(out, out.indexOf("draw 177,15 #FFFFFFFF §aYou received 1 ♥ §7shared healing from Alex\n") > heal);
        // Steve has the mod, so his notices go only to the overlay and nothing is printed as sent
        // to him.
        assertFalse(out, out.contains("[Steve"));
    }

    @Test
    public void rowsHideWithTheHudAndExpire() throws Exception {
        assertTrue(run("join Steve", "join Alex", "hurt Alex 2", "tick 20", "render").contains("draw "));
        // hud toggles the hidden-HUD setting, and running it again on the next line restores it.
        assertFalse(run("hud", "render").contains("draw "));
        run("hud");
        // With the overlay disabled nothing is drawn, yet the row stays in the log, since
        // re-enabling draws it again.
        config("shareddamage-client", "enabled=false");
        assertFalse(run("render").contains("draw "));
        config("shareddamage-client", "enabled=true\nlingerSeconds=1\nfadeSeconds=0.1");
        assertTrue(run("render").contains("draw "));
        // A linger of 1 s plus a fade of 0.1 s is 1.1 s, so after 1.2 s the row has expired.
        assertFalse(run("sleep 1.2", "render").contains("draw "));
        // Longer times are put back for later tests. enabled stays true because this file does not
        // list it.
        config("shareddamage-client", "lingerSeconds=10\nfadeSeconds=1.5");
    }

    @Test
    public void leavingClearsTheLogAndTheHandshake() throws Exception {
        run("join Steve", "join Alex", "hurt Alex 2", "tick 20");
        // Players are listed in join order, so index 0 is Steve.
        UUID steve = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al()
                .func_181057_v().get(0).func_110124_au();
        assertTrue(SharedDamageNet.hasMod(steve));
        assertFalse(ClientShareLog.snapshot().isEmpty());
        run("leave Steve");
        assertTrue(ClientShareLog.snapshot().isEmpty());
        assertFalse(SharedDamageNet.hasMod(steve));
    }

    @Test
    public void configEditTakesEffectForThisModOnly() throws Exception {
        config("shareddamage", "notifyMode=chat");
        // The 3 health hit is 1.5 hearts for each of Alex and Bob, who lack the mod, so both get
        // chat lines.
        String out = run("join Steve", "join Alex", "join Bob", "hurt Steve 3 lava", "tick 20");
        assertTrue(out, out.contains("[Alex chat] §fYou took 1.5 §c♥ §7shared from Steve (lava)\n"));
        assertTrue(out, out.contains("[Bob chat] §fYou took 1.5 §c♥ §7shared from Steve (lava)\n"));

        Files.write(new File("config", "shareddamage.cfg").toPath(), "notifyMode=off".getBytes(StandardCharsets.UTF_8));
        // The change event names another mod, so the edited file is not re-read and notifyMode
        // stays chat.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
        assertEquals("chat", ModConfig.notifyMode);
        // Re-syncing with actionbar overwrites the off written above, so later tests start from
        // the default.
        config("shareddamage", "notifyMode=actionbar");
    }
}
