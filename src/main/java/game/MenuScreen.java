package game;

import app.ui.GraphicsSurface;
import javax.microedition.lcdui.Image;

/** The in-game tabbed list menu: its rows, styles, selection, tabs and scroll position. */
public class MenuScreen {
    public static String[] OPTIONS;
    public static FontStyle TITLE_STYLE;

    public String[][] rows;
    public FontStyle style, selectedStyle;
    public Picture picture;
    public short kind;
    public int id, count, selected, top, left, width, height, mode, tab, scroll, scrollOffset, maxScroll;
    /** The entries of each tab. */
    public int[] counts;
    public boolean closed;

    public void close() { closed = true; }

    public static int getMode(MenuScreen m) { return m.mode; }

    /** Draws the (srcX, srcY, width, height) part of the image, turned by transform, at (x, y). */
    public static void drawArrow(GraphicsSurface g, Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (image != null) g.drawRegion(image, srcX, srcY, width, height, transform, x, y, anchor);
    }
}
