package app.core.view;

import app.ui.Entry;

import java.io.DataOutputStream;
import java.io.IOException;

// Guarded helpers of GuardedAccess: each runs only while branchKey() is not positive.
public final class ViewHelper {

    // Constant that the checks in this class branch on
    public static int branchKey() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }

    public static String[] namesOf(Entry entry) { return branchKey() <= 0 ? entry.names : null; }

    public static void writeShort(DataOutputStream output, int value) throws IOException { if (branchKey() <= 0) output.writeShort(value); }
}
