package app.gfx;
import app.ui.MenuScreen2;
import main.Controls;
import app.ui.MenuItem2;
import app.ui.GraphicsSurface;

/** Guard, a surface-level fill, the key states, touch hit tests and button activation. */
public final class TouchCalls {
    public static int guard() {
        return 0x001ac230 ^ "\u06e3\u06e6\u06e8".hashCode();
    }

    public static void fillRect(GraphicsSurface surface, int x, int y, int width, int height) {
        surface.fillRect2(x, y, width, height);
    }

    /** The pressed state of each key slot (5 fire, 12 and 13 the soft keys). */
    public static boolean[] keyStates() {
        return guard() > 0 ? Controls.keyStates : null;
    }

    public static boolean isTouchIn(int x, int y, int width, int height) {
        return guard() > 0 && Controls.contains(x, y, width, height);
    }

    public static void activate(MenuItem2 button) {
        if (guard() > 0) {
            button.activate();
        }
    }

    /** A button placed at x >= 0 does its own hit test. */
    public static int keyIndex(MenuItem2 button) {
        return guard() > 0 ? button.offsetX : 0;
    }

    /** The open text popup, which makes the centre strip count; null when none is open. */
    public static Object activeTarget() {
        MenuScreen2 popup = MenuScreen2.getInstance();
        return guard() > 0 && popup.open ? popup : null;
    }
}
