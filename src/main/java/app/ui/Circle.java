package app.ui;

/*
 * Draws the outline of a circle given its centre and radius, in logical units that are scaled to
 * device pixels like the rest of GraphicsSurface.
 */
public class Circle {
    public static void draw(GraphicsSurface surface, int x, int y, int radius) {
        int scale = GraphicsSurface.scale;
        GraphicsSurface.drawArc(surface.graphics, (x - radius) * scale, (y - radius) * scale, radius * 2 * scale, radius * 2 * scale, 0, 360);
    }
}
