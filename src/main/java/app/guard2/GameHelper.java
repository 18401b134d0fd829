/*
 * Helpers for AutoPlayer: the hunt and direct-walk options, a monster's template, an npc's name,
 * the player's action timer and the distance from the player to an actor.
 */
package app.guard2;

import app.ui.Actor;
import app.ui.Item;
import app.ui.Monster;
import app.ui.Record2;
import app.ui.Waypoint;
import app.world.WorldQuery;

public final class GameHelper {
    /** Walk straight to the target instead of along a found path. */
    public static boolean directMode;

    public static int guard() {
        return 0x0001a5e3 ^ "\u06e2\u06e5\u06e1".hashCode();
    }

    /** Hunting: the auto mode that FieldGuard.setAuto switches (Settings.autoPlay, kept in the settings store). */
    public static boolean isHuntEnabled() { return guard() > 0 && app.ui.Settings.autoPlay; }
    public static boolean isDirectMode() { return guard() > 0 && directMode; }
    public static Item template(Monster m) { return guard() > 0 ? m.itemRef : null; }
    public static String nameOf(Waypoint w) { return guard() > 0 ? w.name : null; }
    public static Record2 actionTimer(Waypoint w) { return guard() > 0 ? w.actionTimer : null; }
    public static int distance(Waypoint w, Actor a) { return guard() > 0 ? WorldQuery.distance(w.x, w.y, a.targetX, a.targetY) : 0; }
    public static String replace(String s, char from, char to) { return guard() > 0 ? s.replace(from, to) : null; }
    public static int intValue(Integer i) { return guard() > 0 ? i.intValue() : 0; }
}
