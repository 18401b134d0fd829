/*
 * Guard and small helpers of the connection code: appending a flag to a log line, passing a
 * connection's state on to its listener and reading a packet's command byte.
 */
package main;

import app.ui.Packet;
import app.ui.StateListener;

public class Core {
    public static int mode() { return 0xd3f26c0e ^ "\u06ef\u06e0\u06e5".hashCode(); }

    public static StringBuffer append(StringBuffer sb, boolean b) { return mode() < 0 ? sb.append(b) : null; }

    /** Shows or hides the listener's view as the connection is active or not. */
    public static void update(StateListener listener, boolean active) { if (mode() < 0) listener.setVisible(active); }

    public static byte typeOf(Packet p) { return mode() < 0 ? p.type : 0; }
}
