package app.text;

import main.Controls;
import app.ui.MenuScreen2;
import app.ui.MenuScreen;
import app.ui.MenuItem2;
import app.ui.Menu;

/** Guard for the surface code, the soft-key bar height and the current menu and its keys. */
public final class TextCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e8\u06e4\u06e2".hashCode();
    }

    /** The height of the soft-key bar. */
    public static int barHeight() {
        return guard() <= 0 ? Menu.selectorOffset : 0;
    }

    public static Menu currentMenu() {
        return guard() <= 0 ? Controls.screen : null;
    }

    /** A dialog's centre key is its cancel button. */
    public static MenuItem2 centerKey(MenuScreen dialog) {
        return guard() <= 0 ? dialog.cancelButton : null;
    }

    public static MenuItem2 rightKey(MenuScreen2 popup) {
        return guard() <= 0 && popup != null ? popup.cancelButton : null;
    }
}
