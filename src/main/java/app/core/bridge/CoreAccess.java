/*
 * Guarded reads for the monsters: the drawn y, the player's target, and whether a monster lies
 * outside the surface's clip.
 */
package app.core.bridge;

import app.ui.Waypoint;
import app.ui.GraphicsSurface;
import app.ui.Monster;
import javax.microedition.lcdui.Graphics;

public final class CoreAccess {
    public static int getHashKey() {
        return 0xffe53dcf ^ "\u06e3\u06e2\u06e7".hashCode();
    }

    public static int getDestY(Monster m) {
        return getHashKey() < 0 ? m.destY : 0;
    }

    public static Object getTarget(Waypoint player) {
        return getHashKey() < 0 ? player.target : null;
    }

    /** True when the monster's image around its drawn point misses the clip of the surface. */
    public static boolean isCulled(Monster m, GraphicsSurface g) {
        Graphics gr = g.graphics;
        int w = Monster.bulletImage == null ? 0 : Monster.bulletImage.getWidth();
        int h = Monster.bulletImage == null ? 0 : Monster.bulletImage.getHeight();
        return getHashKey() < 0 && (m.destX + w < gr.getClipX() || m.destX - w > gr.getClipX() + gr.getClipWidth()
                || m.destY + h < gr.getClipY() || m.destY - h > gr.getClipY() + gr.getClipHeight());
    }
}
