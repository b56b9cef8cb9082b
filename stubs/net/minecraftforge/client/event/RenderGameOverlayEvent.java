// Stand-in for Forge 1.12.2, not the real class: only the members this mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent {

    public enum ElementType { ALL }

    /** Posted after a HUD element is drawn. */
    public static class Post extends Event {
        private final ElementType type;

        public Post(ElementType type) { this.type = type; }

        public ElementType getType() { return type; }
    }
}
