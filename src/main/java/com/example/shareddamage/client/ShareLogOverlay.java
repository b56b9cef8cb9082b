package com.example.shareddamage.client;

import java.util.List;

import com.example.shareddamage.network.SharedDamageNet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Draws the shared-event log as a fading list of lines in a configurable screen
 * corner. Runs on {@link RenderGameOverlayEvent.Post} for {@code ALL}, so the
 * text is drawn after the rest of the HUD, and is hidden while the HUD is hidden.
 *
 * <p>Each line is positioned with a pixel scale (text is drawn at
 * {@link ClientLogConfig#scale}) anchored to the configured corner. Lines that
 * have finished their {@code linger + fade} are dropped from the live queue so
 * the list grows and shrinks on its own.</p>
 */
public class ShareLogOverlay {

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        if (!ClientLogConfig.enabled) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71474_y.field_74319_N) return;

        long now = System.currentTimeMillis();
        long lingerMs = (long) (ClientLogConfig.lingerSeconds * 1000.0);
        // The floor of 1 ms keeps the fade and flash divisions below from dividing by zero.
        long fadeMs = Math.max(1L, (long) (ClientLogConfig.fadeSeconds * 1000.0));
        long flashMs = Math.max(1L, (long) (ClientLogConfig.flashSeconds * 1000.0));
        long totalMs = lingerMs + fadeMs;

        // Prune before snapshotting, so expired lines never take a row or push the others down.
        ClientShareLog.prune(now, totalMs);
        List<ClientShareLog.Entry> lines = ClientShareLog.snapshot();
        if (lines.isEmpty()) return;

        ScaledResolution sr = new ScaledResolution(mc);
        FontRenderer fr = mc.field_71466_p;

        // A non-positive scale would break the division into unscaled space, so it falls back to
        // 1.
        float scale = ClientLogConfig.scale <= 0 ? 1.0f : (float) ClientLogConfig.scale;
        String corner = ClientLogConfig.corner == null ? "TOP_RIGHT" : ClientLogConfig.corner.toUpperCase();
        boolean right = corner.contains("RIGHT");
        boolean bottom = corner.contains("BOTTOM");

        int lineH = fr.field_78288_b + 2;
        // Dimensions in the *unscaled* pixel space the GL scale multiplies over.
        int areaW = (int) (sr.func_78326_a() / scale);
        int areaH = (int) (sr.func_78328_b() / scale);
        int blockH = lines.size() * lineH;

        // Inset-from-corner anchor. Bottom-* accounts for the full block height
        // (the last line sits yOffset above the screen edge).
        int xEdge = right ? areaW - ClientLogConfig.xOffset : ClientLogConfig.xOffset;
        // With a line height of 9, lineH is 11, so three lines give blockH 33 and a bottom anchor
        // starts 33 + yOffset above the edge.
        int yStart = bottom ? areaH - ClientLogConfig.yOffset - blockH : ClientLogConfig.yOffset;

        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179152_a(scale, scale, 1.0f);

        for (int i = 0; i < lines.size(); i++) {
            ClientShareLog.Entry e = lines.get(i);
            long age = now - e.shownAtMs;

            float alphaF = 1.0f;
            if (age > lingerMs) {
                // With linger 10000 ms and fade 1500 ms, age 10750 gives alphaF 0.5, or alpha 127.
                alphaF = 1.0f - (float) (age - lingerMs) / fadeMs;
            }
            if (alphaF <= 0.0f) continue;

            int alpha = (int) (alphaF * 255);
            // The floor of 5 keeps the packed alpha byte from reaching zero in the last frames of
            // the fade.
            if (alpha < 5) alpha = 5;

            int color = (alpha << 24) | 0xFFFFFF;
            int w = fr.func_78256_a(e.text);
            int x = right ? xEdge - w : xEdge;
            int y = yStart + i * lineH;

            // Brief category-coloured highlight pulse right after an event, so the
            // new line catches the eye before it fades into the wall of text.
            if (ClientLogConfig.flash) {
                if (age < flashMs) {
                    // At arrival with strength 0.45 and a fully visible line, fa is 0.45, so hi is
                    // 114, falling linearly to 0 at flashMs.
                    float fa = (1.0f - (float) age / flashMs) * (float) ClientLogConfig.flashStrength * alphaF;
                    int hi = (int) (fa * 255);
                    if (hi > 0) {
                        // Strength is capped at 1.0, but the clamp keeps the value within one byte
                        // before the shift.
                        int bg = (Math.min(255, hi) << 24) | (categoryColor(e.category) & 0xFFFFFF);
                        Gui.func_73734_a(x - 2, y - 1, x + w + 2, y + fr.field_78288_b, bg);
                    }
                }
            }

            // Re-assert blending right before drawing text, since drawing the
            // highlight rectangle leaves it disabled and the faded alpha would be lost.
            GlStateManager.func_179147_l();
            fr.func_175063_a(e.text, x, y, color);
        }

        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();

        // Make sure GUI elements drawn after this aren't tinted by a leftover
        // colour from our text pass.
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
    }

    private static int categoryColor(int category) {
        switch (category) {
            case SharedDamageNet.CAT_DAMAGE:      return 0xFF5555; // pain red
            case SharedDamageNet.CAT_HEAL:        return 0x55FF55; // heal green
            case SharedDamageNet.CAT_HUNGER_GAIN: return 0x55FF55; // eating — green
            case SharedDamageNet.CAT_HUNGER_LOSS: return 0xFFAA00; // starving — amber
            default:                              return 0xFFFFFF;
        }
    }
}
