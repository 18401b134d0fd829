package app.access.guard;

import app.accessors.ScreenUtil;
import app.ui.EventListener;
import app.ui.GraphicsSurface;
import app.ui.Settings;
import app.ui.Strings;

// Guarded reads for the login screen: each runs only while guard() is negative.
public final class VictoryTracker3 {

    // Constant that the checks in this class branch on
    public static int guard() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }

    public static int getHeight() { return guard() < 0 ? Settings.screenHeight : 0; }

    public static EventListener getDefaultListener() { return guard() < 0 ? main.Controls.instance : null; }

    public static String getCancelText() { return guard() < 0 ? Strings.cancelText : null; }

    public static String getCloseText() { return guard() < 0 ? Strings.closeText : null; }

    public static String getTooShortText() { return guard() < 0 ? Strings.nameTooShort : null; }

    public static void clear(GraphicsSurface g) { if (guard() < 0) GuardedAccess.clearScreen(g); }

    // The marquee's current position.
    public static int getMarqueePosition() { return guard() < 0 ? app.ui.Event.position : 0; }

    // Shows the popup's items in the canvas's list screen, under the popup's title.
    public static void showPopup(main.Controls canvas, app.ui.PopupMenu popup) {
        if (guard() < 0) {
            main.Controls.listScreen.title = popup.title;
            main.Controls.listScreen.setItems(popup.items);
        }
    }
}
