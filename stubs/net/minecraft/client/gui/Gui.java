// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.client.gui;

public class Gui {

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        System.out.println(String.format("rect %d,%d..%d,%d #%08X", left, top, right, bottom, color));
    }
}
