/*
 * The dialog shown over the screen, and the clearing of held keys before a screen is shown.
 */
package app.screen;

import app.proxy.QueryHelper;
import app.ui.MenuScreen;
import main.Controls;

public final class ScreenCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e7\u06e4\u06e1".hashCode();
    }

    public static String defaultText() {
        return guard() < 0 ? QueryHelper.defaultText() : null;
    }

    public static MenuScreen dialog() {
        return guard() < 0 ? Controls.menu : null;
    }

    public static void prepare() {
        for (int i = 0; guard() < 0 && i < Controls.keysDown.length; i++) {
            Controls.keysDown[i] = false;
        }
        Controls.keyHeld = false;
    }
}
