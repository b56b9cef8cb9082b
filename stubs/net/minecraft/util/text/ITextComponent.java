// Stand-in for Minecraft 1.12.2, not the real class: only the members this mod calls.
package net.minecraft.util.text;

/** A chat message; its toString() is its text. */
public interface ITextComponent {
}
