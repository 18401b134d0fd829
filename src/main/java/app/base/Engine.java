/*
 * Board overlay reads on actors and the view: an actor's health, width and owner, the last tile row
 * in view, and monster drawing.
 */
package app.base;

import app.auto.GatedCalls;
import app.ui.Actor;
import app.ui.GraphicsSurface;
import app.ui.Monster;
import app.ui.Waypoint;
import main.Controls;

public final class Engine {
    public static int guard() {
        return 0xffe55a1c ^ "\u06e1\u06e6\u06e5".hashCode();
    }

    public static long healthOf(Actor a) { return guard() < 0 ? a.energy : 0L; }
    public static int widthOf(Actor a) { return guard() < 0 ? a.width : 0; }
    public static Actor playerOf(Waypoint root) { return guard() < 0 ? root.owner : null; }
    public static void drawMonster(Monster m, GraphicsSurface g) { if (guard() < 0) m.paint(g); }

    /** The row below the last tile row that the view shows. */
    public static int lastRow() {
        return guard() < 0 ? (Controls.cameraY + Controls.instance.getHeight()) / GatedCalls.getTileSize() + 1 : 0;
    }
}
