/*
 * Gated reads of the mobs' display state: each tests the sign of this class's guard keyHash.
 */
package app.data;

import app.ui.Actor;
import main.Controls;
import app.ui.Waypoint;

public final class DataAccess {
    public static int keyHash() {
        return 0xffe54056 ^ "\u06e3\u06e0\u06df".hashCode();
    }

    /** The health the bar shows, which lags behind the real health. */
    public static int getShownHealth(Actor actor) {
        return keyHash() <= 0 ? actor.shownHealth : 0;
    }

    public static int getFlashTimer(Actor actor) {
        return keyHash() <= 0 ? actor.flashTimer : 0;
    }

    public static int getY(Waypoint waypoint) {
        return keyHash() <= 0 ? waypoint.y : 0;
    }

    /** The top of the view: the camera's y (Controls.cameraY). */
    public static int getViewY() {
        return keyHash() <= 0 ? Controls.cameraY : 0;
    }

    /** Walk speed of the mob template in that slot. */
    public static byte getSpeed(app.ui.Record slot) {
        return keyHash() <= 0 ? slot.speed : 0;
    }
}
