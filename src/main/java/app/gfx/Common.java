package app.gfx;

import app.ui.Entry;
import app.ui.Packet;
import app.ui.Strings;

import java.io.DataOutputStream;

// Guarded helpers of GuardedAccess: each runs only while branchKey() is not positive.
public final class Common {

    // Constant that the checks in this class branch on
    public static int branchKey() {
        return 0xffe55045 ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    // The font style of the entry's first line: 0 plain, 1 accent, 2 large.
    public static byte styleOf(Entry entry) { return branchKey() <= 0 ? entry.mode : 0; }

    public static int levelOf(Entry entry) { return branchKey() <= 0 ? entry.level : 0; }

    // The time unit written after an entry's elapsed seconds.
    public static String suffix() { return branchKey() <= 0 ? Strings.timeSuffix : null; }

    public static DataOutputStream outputOf(Packet packet) { return branchKey() <= 0 ? packet.getOutput() : null; }
}
