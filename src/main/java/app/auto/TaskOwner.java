/*
 * Owner of automation tasks, switched by enabled; attach adds a labelled entry at an anchor.
 */
package app.auto;

import app.ui.Waypoint;
import java.util.Vector;

public class TaskOwner {
    public boolean enabled;
    /** The attached entries, each {label, anchor}. */
    public Vector entries = new Vector();

    public void attach(String label, Waypoint anchor) {
        entries.addElement(new Object[] {label, anchor});
    }
}
