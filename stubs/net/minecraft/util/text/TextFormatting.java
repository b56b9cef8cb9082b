// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.util.text;

public enum TextFormatting {
    WHITE('f'), RED('c'), GRAY('7'), GREEN('a'), GOLD('6');

    private final char code;

    TextFormatting(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
