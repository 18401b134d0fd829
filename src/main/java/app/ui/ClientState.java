package app.ui;

import app.util.GuardedAccessors;
import jx.Iterator;
import jx.List;

/*
 * The menu that ItemMenu drives the client toward. applyRoute takes a route whose first entry is
 * the target menu id; -1 means no target.
 */
public class ClientState {
    private static int targetMenu = -1;

    public static int targetMenuId() {
        return targetMenu;
    }

    public static void applyRoute(int[] route) {
        targetMenu = route[0];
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
