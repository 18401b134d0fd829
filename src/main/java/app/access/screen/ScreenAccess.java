package app.access.screen;

import app.accessors.Accessors;
import app.guard2.RouteStep;
import app.ui.MenuScreen;
import app.ui.Buffer;

import java.util.Vector;

import main.Controls;

// Guarded reads for the route steps: each runs only while accessState() is negative.
public final class ScreenAccess {

    // Constant that the checks in this class branch on
    public static int accessState() {
        return 0xffe55045 ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    public static Buffer getSession() { return accessState() < 0 ? Accessors.getSession() : null; }

    public static MenuScreen getOpenMenu() { return accessState() < 0 ? Controls.menu : null; }

    public static String getThirdText(RouteStep step) { return accessState() < 0 ? step.hint : null; }

    public static int getThirdChoice(RouteStep step) { return accessState() < 0 ? step.lane : 0; }

    public static int countOf(Object vector) { return accessState() < 0 ? ((Vector) vector).size() : 0; }

    // The route step's list of matching buttons (a jx.List).
    public static boolean isEmptyList(Object list) { return accessState() < 0 ? ((jx.List) list).isEmpty() : false; }

    public static void addItem(Object list, Object item) { if (accessState() < 0) ((jx.List) list).add(item); }

    // The dialog's buttons in order ok, cancel, back; a missing one stays as a null entry.
    public static Vector getItems(MenuScreen menu) {
        if (accessState() >= 0) return null;
        Vector items = new Vector();
        items.addElement(menu.okButton);
        items.addElement(menu.cancelButton);
        items.addElement(menu.backButton);
        return items;
    }
}
