/*
 * The HUD routine that travels to a zone: a caller sets zone, resets step and marks pending; AutoBattle
 * pauses it during a trip.
 */
package app.auto;

import app.timing.core.ThrottledTask;

public class HudController extends ThrottledTask {
    private static HudController instance;
    public int zone;
    public int step;
    public int focus;
    public int maxWidth;
    public boolean pending;
    public boolean active;

    public static HudController getInstance() {
        if (instance == null) {
            instance = new HudController();
        }
        return instance;
    }

    public final boolean isRunning() {
        return running;
    }
}
