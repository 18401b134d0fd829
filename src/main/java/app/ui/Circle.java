package app.ui;

/*
 * Draws the outline of a circle given its centre and radius.
 */
public class Circle {
    public static void draw(GraphicsSurface surface, int x, int y, int radius) {
        GraphicsSurface.drawArc(surface.graphics, x - radius, y - radius, radius * 2, radius * 2, 0, 360);
    }
}
