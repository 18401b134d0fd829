package app.access.guard;

import app.auto.AutoBattle;
import app.auto.Frame;
import app.ui.Item;

// Guarded reads for the automation code: each runs only while hashKey() is negative.
public final class AccessGuard {

    // Constant that the checks in this class branch on
    public static int hashKey() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }

    public static int guard() { return hashKey(); }

    // The frame the automation runs in, once one is running.
    public static Frame frame;

    public static Frame getFrame() { return hashKey() < 0 ? frame : null; }

    public static String getPrefix(AutoBattle battle) { return hashKey() < 0 ? battle.prefix : null; }

    public static String readName(Item item) { return hashKey() < 0 ? item.name : null; }
}
