package app.ui;

import app.util.GuardedAccessors;
import jx.Iterator;
import jx.List;

/*
 * The map that ItemMenu drives the client toward (-1 means no target), set by setTarget.
 * applyRoute takes a route group's map ids and lists them in the travel's map dialog.
 */
public class ClientState {
    private static int targetMenu = -1;

    public static int targetMenuId() {
        return targetMenu;
    }

    /** The group's maps in the travel's map dialog (items 2000+n, GuardedAccess.buildItemList). */
    public static void applyRoute(int[] route) {
        GuardedAccess.buildItemList(route);
    }

    public static void setTarget(int map) {
        targetMenu = map;
    }

    // True when an item of that type is at hand.
    public static boolean canUse(int itemId) {
        return GuardedAccessors.findItem(itemId) != null;
    }

    public static Iterator getListIterator(List list) {
        return list.iterator();
    }

    public static int status() {
        return 0xffe536cf ^ "\u06e8\u06e1\u06e3".hashCode();
    }
}
