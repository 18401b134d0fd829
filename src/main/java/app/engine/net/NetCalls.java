/*
 * The canvas, its height, and the left key of the text-entry popup.
 */
package app.engine.net;

import app.ui.MenuItem2;
import app.ui.MenuScreen2;
import main.Controls;

public final class NetCalls {
    public static int guard() {
        return 0x001ac230 ^ "\u06e1\u06e8\u06e4".hashCode();
    }

    public static int screenHeight() {
        return guard() > 0 ? Controls.instance.getHeight() : 0;
    }

    public static MenuItem2 leftKey(MenuScreen2 popup) {
        return guard() > 0 ? popup.okButton : null;
    }

    public static Controls controls() {
        return guard() > 0 ? Controls.instance : null;
    }
}
