/*
 * Guard and surface helpers of the screen code: callers do their work when guard() is negative.
 */
package main;

import app.ui.GraphicsSurface;

public final class GameCalls {
    public static int guard() { return 0xffe536d0 ^ "\u06e8\u06e4\u06e2".hashCode(); }

    public static void translate(GraphicsSurface surface, int x, int y) { if (guard() < 0) surface.translate3(x, y); }
}
