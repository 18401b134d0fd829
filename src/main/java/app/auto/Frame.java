/*
 * A framed routine with an item list: shown while visible, timed by elapsedTime, which refresh
 * restarts; AutoBattle pauses it during a trip.
 */
package app.auto;

import app.timing.core.ThrottledTask;
import jx.List;

public class Frame extends ThrottledTask {
    public boolean visible;
    public List items;
    public long elapsedTime;

    public void refresh() {
        elapsedTime = 0L;
    }

    public final boolean isRunning() {
        return running;
    }
}
