package app.access.guard;

// Holds the gate that several GuardedAccess reads test.
final class Ciphers {

    // Constant that the checks in this class branch on
    static int branchKey() {
        return 0x001aafbb ^ "\u06e1\u06e8\u06e5".hashCode();
    }
}
