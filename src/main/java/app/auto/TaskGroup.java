/*
 * A group of automation tasks; dispose stops them all and empties the group.
 */
package app.auto;

import app.timing.core.ThrottledTask;
import java.util.Vector;

public class TaskGroup {
    public Vector tasks = new Vector();

    public void dispose() {
        for (int i = 0; i < tasks.size(); i++) {
            ((ThrottledTask) tasks.elementAt(i)).stop();
        }
        tasks.removeAllElements();
    }
}
