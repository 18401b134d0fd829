package app.gate;

import app.ui.Bubble;
import app.ui.Settings;
import app.ui.SyncVector;
import app.ui.Unit;
import app.ui.World;

/* What the target selector reads: whether hints may point, the bubble width, the units and their keys. */
public final class Relay {
    public static int relayGate() {
        return 0xffe536cf ^ "\u06e5\u06e2\u06e7".hashCode();
    }

    /** The selector points at targets only while hints are shown. */
    public static boolean isEnabled() {
        return relayGate() < 0 && Settings.showHints;
    }

    public static int widthOf(Bubble b) {
        return relayGate() < 0 ? b.boxWidth : 0;
    }

    /** The units standing in the world. */
    public static SyncVector units() {
        return relayGate() < 0 ? World.entities : null;
    }

    public static int keyOf(Unit u) {
        return relayGate() < 0 ? u.index : 0;
    }
}
