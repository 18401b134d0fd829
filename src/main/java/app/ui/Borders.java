package app.ui;

/*
 * Draws the outline of a rectangle in one colour.
 */
public class Borders {
    public static void draw(GraphicsSurface surface, int x, int y, int width, int height, int color) {
        surface.setColor(color);
        surface.drawRect(x, y, width, height);
    }
}
