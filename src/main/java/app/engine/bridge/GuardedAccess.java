/*
 * Gated calls of the effect code: each tests the sign of this class's guard accessGate before it
 * reads, draws or returns.
 */
package app.engine.bridge;

import javax.microedition.lcdui.Image;

import app.ui.GraphicsSurface;
import app.ui.Level;
import app.ui.Waypoint;

public final class GuardedAccess {
    /**
     * The effect animations, read 1-based by effect index (Effect.spawn).
     */
    public static Level[] effects;

    public static int accessGate() {
        return 0xffe53af7 ^ "\u06e6\u06e7\u06e6".hashCode();
    }

    public static Level[] levels() {
        return accessGate() < 0 ? effects : null;
    }

    /**
     * Draws the whole image at (x, y) with the transform and anchor.
     */
    public static void drawImage(GraphicsSurface g, Image image, int x, int y, int transform, int anchor) {
        if (accessGate() < 0 && image != null) {
            g.drawRegion(image, 0, 0, GraphicsSurface.scaledWidth(image), GraphicsSurface.scaledHeight(image), transform, x, y, anchor);
        }
    }

    /** The waypoint's key: its id. */
    public static int keyOf(Waypoint waypoint) {
        return accessGate() < 0 ? waypoint.id : 0;
    }
}
