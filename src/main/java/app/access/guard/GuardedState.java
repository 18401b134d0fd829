package app.access.guard;

import app.ui.EventListener;
import app.ui.MenuForm;
import app.ui.MenuItem2;
import app.ui.Settings;

// Guarded reads for the menu items and forms: each runs only while hashKey() is negative.
public final class GuardedState {

    // Constant that the checks in this class branch on
    public static int hashKey() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }

    public static MenuForm readInstance() { return hashKey() < 0 ? MenuForm.instance : null; }

    public static int getScreenHeight() { return hashKey() < 0 ? Settings.screenHeight : 0; }

    public static EventListener getOwner(MenuItem2 item) { return hashKey() < 0 ? item.owner : null; }

    // Drops the pending press and release before an item acts, so one tap acts once.
    public static void prepareAction() { if (hashKey() < 0) GuardedAccess.resetPointer(); }
}
