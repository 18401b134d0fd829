package app.access.text;

// Holds the gate that several GuardedAccess reads test.
public final class TextDecoder {

    // Constant that the checks in this class branch on
    public static int branchKey() {
        return 0xffe55045 ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    public static int hashCheck() { return branchKey(); }
}
