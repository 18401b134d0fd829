package app.engine.input;
import app.ui.Overlay;
import app.ui.MenuScreen2;
import app.ui.MenuItem2;
import app.ui.Menu;
import app.ui.GraphicsSurface;

/** Guard, the MIDP Graphics behind a surface, and a menu's right key. */
public final class InputCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e8\u06e1\u06e3".hashCode();
    }

    public static javax.microedition.lcdui.Graphics graphicsOf(GraphicsSurface surface) {
        return surface.graphics;
    }

    public static MenuItem2 rightKey(Menu menu) {
        return guard() < 0 && menu != null ? menu.softRightKey : null;
    }

    /** The text-entry popup, whose keys replace the menu's while it is open. */
    public static MenuScreen2 popup() {
        return guard() < 0 ? MenuScreen2.getInstance() : null;
    }

    public static boolean isVisible(Overlay overlay) {
        return guard() < 0 && overlay != null && Overlay.visible;
    }
}
