// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.util;

public class FoodStats {

    private int level = 20;

    public int func_75116_a() { return level; }

    public void func_75114_a(int level) { this.level = level; }
}
