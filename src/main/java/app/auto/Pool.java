/*
 * Guard of the access hub's packet senders, the highlight font, and the release of a sent packet.
 */
package app.auto;

import app.ui.Font;
import app.ui.Packet;

public final class Pool {
    public static int branchKey() {
        return 0x0001a5e3 ^ "\u06e3\u06e2\u06e5".hashCode();
    }

    public static Font highlight() {
        return branchKey() > 0 ? Font.selected : null;
    }

    public static void release(Packet packet) {
        if (branchKey() > 0 && packet != null) packet.close();
    }
}
