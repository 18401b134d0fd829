package app.gfx;
import app.ui.GraphicsSurface;

/** Guard and a surface-level fill for the surface code. */
public final class TouchCalls {
    public static int guard() {
        return 0x001ac230 ^ "\u06e3\u06e6\u06e8".hashCode();
    }

    public static void fillRect(GraphicsSurface surface, int x, int y, int width, int height) {
        surface.fillRect2(x, y, width, height);
    }
}
