package app.gfx;

import app.ui.MenuItem2;
import app.ui.Menu;
import app.ui.GraphicsSurface;

/** The scale factor, the last mark the drawing code left, origins and a menu's left key. */
public final class ScaleCalls {
    public static String lastMark;

    public static int factor() {
        return GraphicsSurface.scale;
    }

    public static void mark(String text) {
        lastMark = text;
    }

    public static MenuItem2 leftKey(Menu menu) {
        return menu != null ? menu.softLeftKey : null;
    }

    public static int originX(GraphicsSurface surface) {
        return surface.getOriginX();
    }
}
