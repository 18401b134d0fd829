package app.gfx;

import main.Controls;
import app.ui.MenuItem2;
import app.ui.Menu;

/** Guard for the surface code, the pointer release and a menu's centre key. */
public final class KeyCalls {
    public static int guard() {
        return 0x001ac230 ^ "\u06e7\u06e2\u06e6".hashCode();
    }

    public static boolean pointerReleased() {
        return guard() >= 0 && Controls.pointerReleased;
    }

    /** Whether the button was tapped. */
    public static boolean isPressed(MenuItem2 button) {
        return guard() >= 0 && Menu.isTouchTarget(button);
    }

    public static MenuItem2 centerKey(Menu menu) {
        return guard() >= 0 && menu != null ? menu.fireKey : null;
    }
}
