/*
 * Board overlay reads: a monster's y, the player's selected monster, a stage's kind and the tile
 * scale.
 */
package app.auto;

import app.ui.Monster;
import app.ui.Stage;
import app.ui.Waypoint;

public final class AutoAccess {
    public static int guard() {
        return 0xffe55e0f ^ "\u06e2\u06e1\u06e6".hashCode();
    }

    public static int yOf(Monster m) { return guard() < 0 ? m.destY : 0; }
    public static Object selectedMonster(Waypoint root) { return guard() < 0 ? root.target : null; }
    public static byte kindOf(Stage s) { return guard() < 0 ? s.typeCode : 0; }
    public static byte tileScale() { return GatedCalls.getTileSize(); }
}
