package app.ui;

import java.io.DataInputStream;
import java.io.InputStream;

/*
 * Loads sprite sets whose data comes in the compact format (sprite ids 101 to 199; the others are
 * read by QueryHelper.loadStream in the encoded format), and the small sprite helpers that go with
 * them.
 */
public final class SpriteLoader {
    /** The loaded tile sprites, their raw bytes, and the offset where the tile ids start. */
    public static Sprite2[] sprites;
    public static byte[] rawBuffer;
    public static int tileOffset;

    public static int getStatus() {
        return 0xffe536cf ^ "\u06e5\u06e2\u06e7".hashCode();
    }

    /** Reads the set from the named resource in the encoded format. */
    public static void applyText(SpriteSet set, String path) {
        if (getStatus() < 0) app.proxy.QueryHelper.loadStream(set, path);
    }

    public static int getPosX(Sprite s) {
        return getStatus() < 0 ? s.posX : 0;
    }

    /** Opens the named resource and reads it into the set in the compact format; a missing resource leaves the set as it was. */
    public static void loadSprite(SpriteSet set, String name) {
        InputStream raw = app.access.guard.GuardedAccess.openResourceStream(name);
        if (raw != null) {
            try {
                SpriteSet.readCompact(set, new DataInputStream(raw));
            } finally {
                try {
                    raw.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /** Loads the resources of sprite id into the cache, as the first Sprite of that id does. */
    public static void loadSprite(int id) {
        if (app.auto.GatedCalls.getEntry(id) == null) new Sprite(id, 0, 0, 0, 0, 0);
    }

    /** The x of the sprite's centre. */
    public static int getCenterX(Sprite s) {
        return s.posX;
    }

    /** A rounded box: filled in fillColor, outlined in lineColor, with corner arcs arcW by arcH. */
    public static void drawSprite(GraphicsSurface g, int x, int y, int w, int h, int arcW, int arcH, int fillColor, int lineColor) {
        int s = GraphicsSurface.scale;
        g.graphics.setColor(fillColor);
        g.graphics.fillRoundRect(x * s, y * s, w * s, h * s, arcW * s, arcH * s);
        g.graphics.setColor(lineColor);
        g.graphics.drawRoundRect(x * s, y * s, w * s, h * s, arcW * s, arcH * s);
    }
}
