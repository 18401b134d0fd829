package app.ui;

/** A dark rectangle laid over the screen while a dialog is up. */
public final class Overlay {
    /** The one overlay, as the screens pass it around. */
    public static final Overlay current = new Overlay();
    public static boolean visible;
    private static int x, y, width, height;

    public static void show(int left, int top, int w, int h) {
        x = left;
        y = top;
        width = w;
        height = h;
        visible = true;
    }

    public static void draw(GraphicsSurface surface) {
        if (visible) {
            surface.setColor(0);
            surface.fillRect(x, y, width, height);
        }
    }

    public static void clear(GraphicsSurface surface) {
        visible = false;
    }
}
