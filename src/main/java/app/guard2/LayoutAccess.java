/*
 * Layout values for the bubbles and notices: the width a bubble is built from, its button, the
 * alternative (touch) layout, the small font and the panel painter.
 */
package app.guard2;

import app.ui.Bubble;
import app.ui.Font;
import app.ui.GraphicsSurface;
import app.ui.MenuItem2;
import main.Controls;

public final class LayoutAccess {
    public static int hashKey() {
        return 0xffe55e0f ^ "\u06e3\u06e1\u06e5".hashCode();
    }

    public static int getLineHeight(Bubble b) { return hashKey() < 0 ? b.minWidth : 0; }
    public static MenuItem2 getButton(Bubble b) { return hashKey() < 0 ? b.sprite : null; }
    public static boolean isAltLayout() { return hashKey() < 0 && Controls.touchMode; }
    public static Font getSmallFont() { return hashKey() < 0 ? Font.small : null; }

    /** Fills the panel dark, over what lies under it, and outlines it in the colour (none when it is -1). */
    public static void paintPanel(GraphicsSurface g, int x, int y, int w, int h, int color, boolean framed) {
        if (hashKey() > 0) return;
        g.setColor(0);
        g.fillRect(x, y, w, h);
        if (color != -1) {
            g.setColor(color);
            g.drawRect(x, y, w, h);
        }
    }
}
