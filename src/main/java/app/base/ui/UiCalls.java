/*
 * Soft-key and background calls for the menu screens: the dialog's right key, the screen clip, the
 * three soft keys and the per-frame key reset.
 */
package app.base.ui;

import app.auto.GatedCalls;
import app.ui.GraphicsSurface;
import app.ui.MenuItem2;
import app.ui.MenuScreen;
import main.Controls;

public final class UiCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e1\u06e6\u06e2".hashCode();
    }

    public static MenuItem2 rightKey(MenuScreen dialog) {
        return guard() < 0 ? dialog.backButton : null;
    }

    public static void setClip(GraphicsSurface surface, int x, int y, int width, int height) {
        if (guard() < 0) surface.setClip(x, y, width, height);
    }

    public static void drawKeys(GraphicsSurface surface, MenuItem2 left, MenuItem2 center, MenuItem2 right) {
        if (guard() < 0) GatedCalls.drawTriangle(surface, left, center, right);
    }

    public static void resetKeys() {
        if (guard() < 0) Controls.start();
    }
}
