package game;

import app.ui.GraphicsSurface;
import java.util.Vector;

/** Paints texts on surfaces. */
public class TextPainter {
    public static Vector drawn = new Vector();

    /** Queues the text with its box and style for the surface. */
    public static void draw(GraphicsSurface s, String text, int x, int y, int w, int h, Style style) { drawn.addElement(new Object[] { s, text, new int[] { x, y, w, h }, style }); }
}
