/*
 * Gated sprite drawing of characters: each call tests the sign of this class's guard getGuard.
 */
package game.view.guard;

import app.ui.Board;
import app.ui.Level;
import app.ui.Enemy2;
import app.ui.GraphicsSurface;

public final class SpriteAccess {
    public static int getGuard() {
        return 0xffe54c8f ^ "\u06e5\u06df\u06e2".hashCode();
    }

    /** Draws the sprite image with that id at (x, y) through Board.drawSpriteAt. */
    public static void drawRect(GraphicsSurface g, int imageId, int x, int y, int transform, int anchor) {
        if (getGuard() < 0) Board.drawSpriteAt(g, imageId, x, y, transform, anchor);
    }

    public static boolean isShown(Enemy2 enemy) {
        return getGuard() < 0 && enemy.shown;
    }

    /** The effect animations (app.engine.bridge.GuardedAccess.effects). */
    public static Level[] getAnimations() {
        return getGuard() < 0 ? app.engine.bridge.GuardedAccess.effects : null;
    }
}
