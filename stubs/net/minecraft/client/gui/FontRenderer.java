// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.client.gui;

/** Measures text at 6 pixels a character and prints what it draws. */
public class FontRenderer {

    public final int field_78288_b = 9;

    public int func_78256_a(String text) {
        int chars = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') i++; // a colour code takes no room
            else chars++;
        }
        return 6 * chars;
    }

    public void func_175063_a(String text, float x, float y, int color) {
        System.out.println(String.format("draw %d,%d #%08X %s", (int) x, (int) y, color, text));
    }
}
