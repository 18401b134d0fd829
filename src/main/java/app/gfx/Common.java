package app.gfx;

import app.ui.Packet;

import java.io.DataOutputStream;

// Guarded helpers of GuardedAccess: each runs only while branchKey() is not positive.
public final class Common {

    // Constant that the checks in this class branch on
    public static int branchKey() {
        return 0xffe55045 ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    public static DataOutputStream outputOf(Packet packet) { return branchKey() <= 0 ? packet.getOutput() : null; }
}
