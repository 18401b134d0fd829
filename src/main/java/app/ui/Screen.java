package app.ui;

import javax.microedition.lcdui.Image;

/*
 * The shared screen object (instance) that menu screens lay their list out on: item count, row
 * height, highlight, scroll range, offset and target, and layout mode; with the drawing helpers
 * the map overlay uses (colour, the map pin and the label outline colour).
 */
public class Screen {
    public static Screen instance = new Screen();
    /** Outline colour of the map labels. */
    public static int outline;
    private static Image pin;

    public int itemCount, rowHeight, highlight, scrollRange, scrollOffset, scrollTarget, layoutMode, mode;
    /** The list box: left, top, width and the visible height. */
    public int left, top, width, viewHeight;
    public Image primaryResource, secondaryResource;
    public app.access.guard.MenuButton button;

    public static Screen getInstance() {
        return instance;
    }

    public static int guard() {
        return 0xffe536cf ^ "\u06e5\u06e2\u06e7".hashCode();
    }

    public static void setColor(GraphicsSurface g, int color) {
        g.setColor(color);
    }

    public static int outlineColor() {
        return outline;
    }

    /** The map pin: a filled disc with a point below it, built once from pixels. */
    public static Image pinImage() {
        if (pin == null) {
            int w = 7, h = 10;
            int[] argb = new int[w * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    int dx = 2 * x - (w - 1), dy = 2 * y - (w - 1);
                    boolean disc = dx * dx + dy * dy <= w * w;
                    boolean point = y >= w && Math.abs(dx) <= 2 * (h - y) - 2;
                    argb[y * w + x] = disc || point ? 0xffff0000 : 0;
                }
            pin = Image.createRGBImage(argb, w, h, true);
        }
        return pin;
    }
}
