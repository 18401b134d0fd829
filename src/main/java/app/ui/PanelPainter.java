package app.ui;

/** Paints list and dialog panels: their background. */
public final class PanelPainter {
    /** Fills the panel's area in the surface's current colour. */
    public static void fill(int x, int y, int width, int height, GraphicsSurface surface) {
        surface.fillRect(x, y, width, height);
    }
}
