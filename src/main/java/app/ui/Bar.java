package app.ui;

/*
 * The text bar above the soft keys (Controls.bar): drawTextLines writes the lines one under the
 * other, each centred in the given width.
 */
public class Bar {
    /**
     * The text the bar shows.
     */
    public String[] lines;
    public boolean visible = true;

    public static void drawTextLines(GraphicsSurface g, int x, int y, int width, String[] lines) {
        if (lines == null) return;
        Font font = Font.normal;
        for (int i = 0; i < lines.length; i++) {
            font.drawString(g, lines[i], x + width / 2, y + i * font.getHeight(), 2);
        }
    }
}
