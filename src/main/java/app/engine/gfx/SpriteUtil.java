package app.engine.gfx;

import app.ui.Actor;
import app.ui.SpriteFrame;

// Guarded sprite sizes and overlays for the effects: each runs only while guard() is negative.
public final class SpriteUtil {

    // Constant that the checks in this class branch on
    public static int guard() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }

    // Height of one frame of the strip.
    public static int getHeight(SpriteFrame sprite) { return guard() < 0 ? sprite.frameHeight : 0; }

    public static boolean hasOverlay(Actor actor) { return guard() < 0 ? actor.overlay != null : false; }

    public static SpriteFrame getOverlay(Actor actor) { return guard() < 0 ? actor.overlay : null; }

    public static boolean isFocused(Object menu, Object focus) { return guard() < 0 ? menu == focus : false; }
}
