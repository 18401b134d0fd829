package game;

import java.util.Vector;

/** The event queue. */
public class Events {
    public static Vector queue = new Vector();

    public static void dispatch(Event e) { queue.addElement(e); }
    public static void reset() { queue.removeAllElements(); }
}
