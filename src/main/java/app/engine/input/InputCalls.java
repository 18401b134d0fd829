package app.engine.input;
import app.ui.GraphicsSurface;

/** Guard and the MIDP Graphics behind a surface for the surface code. */
public final class InputCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e8\u06e1\u06e3".hashCode();
    }

    public static javax.microedition.lcdui.Graphics graphicsOf(GraphicsSurface surface) {
        return surface.graphics;
    }
}
