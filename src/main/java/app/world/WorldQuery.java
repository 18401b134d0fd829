/*
 * Queries on the world for AutoPlayer: the player's hp, whether a dialog keeps the player busy,
 * distances, and the owner and template of monsters and units.
 */
package app.world;

import app.ui.Item;
import app.ui.Monster;
import app.ui.Unit;
import app.ui.Waypoint;
import main.Controls;

public final class WorldQuery {
    public static int guard() {
        return 0xffe55e0f ^ "\u06e6\u06e3\u06e0".hashCode();
    }

    public static long getHp(Waypoint w) { return guard() < 0 ? w.hp : 0L; }
    public static boolean isBusy() { return guard() < 0 && Controls.menu != null; }
    public static int ownerId(Monster m) { return guard() < 0 ? m.ownerId : 0; }
    public static Item template(Unit u) { return guard() < 0 ? u.weapon : null; }

    /** Straight-line distance between two points, rounded down. */
    public static int distance(int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        return guard() < 0 ? (int) Math.sqrt((double) (dx * dx + dy * dy)) : 0;
    }
}
