/*
 * A list routine holding its entries: each entry has an id and a scale; AutoBattle pauses it during
 * a trip.
 */
package app.auto;

import app.timing.core.ThrottledTask;
import java.util.Vector;

public class Entries extends ThrottledTask {
    public Vector list = new Vector();
    public int id;
    public float scale;

    public float getScale() {
        return scale;
    }

    public final boolean isRunning() {
        return running;
    }
}
