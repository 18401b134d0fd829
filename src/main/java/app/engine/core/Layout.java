/*
 * Board overlay layout: an actor's y, and whether the tile grid is hidden.
 */
package app.engine.core;

import app.ui.Actor;

public final class Layout {
    /** Hides the tile grid overlay. */
    public static boolean gridHidden;

    public static int guard() {
        return 0xffe55e0f ^ "\u06e4\u06e6\u06e2".hashCode();
    }

    public static int yOf(Actor a) { return guard() < 0 ? a.targetY : 0; }
    public static boolean isGridHidden() { return guard() < 0 && gridHidden; }
}
