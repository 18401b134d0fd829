/*
 * Ids and positions for the route helpers: a button's left edge, a slot's id, a monster's owner,
 * and the route lists stored under a start id.
 */
package app.guard2;

import app.ui.MenuButton;
import app.ui.Monster;
import app.ui.Offset;
import jx.Map;

public final class Ids {
    public static int guardLevel() {
        return 0xffe55d2e ^ "\u06e6\u06e1\u06e4".hashCode();
    }

    public static int idState() { return guardLevel(); }
    public static int getKeyHash() { return guardLevel(); }

    public static int getStart(MenuButton b) { return guardLevel() < 0 ? b.left : 0; }
    public static int getLeft(MenuButton b) { return getStart(b); }
    /** A button built with the hidden flag takes the toggle action when a route reaches it. */
    public static boolean isToggle(MenuButton b) { return guardLevel() < 0 ? b.hidden : false; }
    public static int getID(Offset o) { return guardLevel() < 0 ? o.value : 0; }
    public static int ownerOf(Monster m) { return guardLevel() < 0 ? m.ownerId : 0; }
    public static void putList(Map table, Object key, Object list) { if (guardLevel() < 0) table.put(key, list); }
    /** One step of the travel toward the map: ItemMenu.handleKeyPress takes the route's next exit or NPC. */
    public static void goTo(int map) { if (guardLevel() < 0) ItemMenu.handleKeyPress(map); }
}
