package app.engine.view;

import app.ui.Overlay;
import main.Controls;
import app.ui.MenuScreen;
import app.ui.MenuItem2;

/** Guard for the surface code, the screen width and a dialog's left key. */
public final class ViewCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e4\u06e8\u06e2".hashCode();
    }

    public static int screenWidth() {
        return guard() < 0 ? Controls.instance.getWidth() : 0;
    }

    /** A dialog's left soft key is its OK button. */
    public static MenuItem2 leftKey(MenuScreen dialog) {
        return guard() < 0 ? dialog.okButton : null;
    }

    /** The overlay laid over the screen, which hides the soft keys while visible. */
    public static Overlay panel() {
        return guard() < 0 ? Overlay.current : null;
    }
}
