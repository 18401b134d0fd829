package app.gfx;

import app.ui.GraphicsSurface;

/** The surface's logical-to-device scale factor, and the last mark the drawing code left. */
public final class ScaleCalls {
    public static String lastMark;

    public static int factor() {
        return GraphicsSurface.scale;
    }

    public static void mark(String text) {
        lastMark = text;
    }
}
