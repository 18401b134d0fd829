/*
 * Board overlay reads on the view: an actor's x, a stage kind as an id, and the largest camera x.
 */
package main;

import app.auto.GatedCalls;
import app.ui.Actor;
import app.ui.LevelRenderer;

public final class Display {
    public static int guard() {
        return 0xffe55d2e ^ "\u06e1\u06e2\u06e8".hashCode();
    }

    public static int xOf(Actor a) { return guard() < 0 ? a.targetX : 0; }
    /** The kind byte read as an unsigned id. */
    public static int idOf(byte kind) { return guard() < 0 ? kind & 0xFF : 0; }
    /** The camera x at which the view shows the map's right edge. */
    public static int maxScrollX() {
        return guard() < 0 ? LevelRenderer.width * GatedCalls.getTileSize() - Controls.instance.getWidth() : 0;
    }
}
