package app.logic;

import app.ui.Actor;
import app.ui.GraphicsSurface;

// Guarded motion reads: each runs only while phase() is not positive.
public final class Motion {

    // Constant that the checks in this class branch on
    public static int phase() {
        return 0xffe55045 ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    // Entry count of each tab of the menu.
    public static int[] getCounts(game.MenuScreen menu) { return phase() <= 0 ? menu.counts : null; }

    public static int getVelocityX(Actor actor) { return phase() <= 0 ? actor.velocityX : 0; }

    // The surface's current x translation.
    public static int getTranslateX(GraphicsSurface surface) { return phase() <= 0 ? surface.getOriginX() : 0; }
}
