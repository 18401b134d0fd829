package app.access.guard;

import app.ui.Board;
import app.ui.GraphicsSurface;

import java.io.DataOutputStream;
import java.io.IOException;

// Guarded drawing and writing for the game view: each runs only while guard() is negative.
public final class DrawHelper {

    // Constant that the checks in this class branch on
    public static int guard() {
        return 0xffe55045 ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    // Draws the sprite image of that id at (x, y) with the transform and anchor.
    public static void drawSprite(GraphicsSurface g, int imageId, int x, int y, int transform, int anchor) {
        if (guard() < 0) Board.drawSpriteAt(g, imageId, x, y, transform, anchor);
    }

    public static void writeByte(DataOutputStream output, int value) throws IOException {
        if (guard() < 0) output.writeByte(value);
    }

    // Spawns the effect at x, y.
    public static void drawBox(int effect, int x, int y, int count) { GuardedAccess.drawBox(effect, x, y, count); }
}
