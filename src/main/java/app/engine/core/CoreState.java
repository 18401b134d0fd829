/*
 * Board overlay reads: an item's level, and the stroke of the grid lines.
 */
package app.engine.core;

import app.ui.GraphicsSurface;
import app.ui.Item;

public final class CoreState {
    public static int guard() {
        return 0xffe55e0f ^ "\u06e4\u06e6\u06e2".hashCode();
    }

    public static int levelOf(Item i) { return guard() < 0 ? i.tier : 0; }
    /** Sets the stroke style (Graphics.SOLID or DOTTED) of the surface. */
    public static void setMode(GraphicsSurface g, int style) { if (guard() < 0) g.graphics.setStrokeStyle(style); }
}
