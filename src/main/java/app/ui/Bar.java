package app.ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * The text bar above the soft keys (Controls.bar): drawTextLines writes the lines one under the
 * other, each centred in the given width.
 */
public class Bar {
    /**
     * The text the bar shows.
     */
    public String[] lines;

    public static void drawTextLines(GraphicsSurface g, int x, int y, int width, String[] lines) {
        if (lines == null) return;
        int lineHeight = Font.getDefaultFont().getHeight();
        for (int i = 0; i < lines.length; i++) {
            g.graphics.drawString(lines[i], x + width / 2, y + i * lineHeight, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
