package game;

import app.ui.GraphicsSurface;
import app.ui.SpriteFrame;

/** Guard and drawing helpers: frames of vertical image strips, colour and origin. */
public class Painter {
    public static int state() { return 0xffe53dd9 ^ "\u06e6\u06e8\u06e3".hashCode(); }

    /** Draws frame number frame of the vertical strip. */
    public static void drawFrame(SpriteFrame s, int frame, int x, int y, int transform, int anchor, GraphicsSurface g) {
        g.drawRegion(s.image, 0, frame * s.frameHeight, s.width, s.frameHeight, transform, x, y, anchor);
    }

    public static void setColor(GraphicsSurface g, int color) { g.setColor(color); }

    public static int getTranslateY(GraphicsSurface g) { return g.getOriginY(); }

    public static int getMaxScroll(MenuScreen m) { return m.maxScroll; }
}
