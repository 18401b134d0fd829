package app.access.guard;

// Guarded static accessors of the auto and ui code: each reads a field, calls a method or sends a
// packet only when a guard value has the sign its caller tests for.
public final class GuardedAccess2 {

    // Constant that the checks in this class branch on
    public static int getHashKey() {
        return 0x001aba03 ^ "\u06e4\u06e2\u06e4".hashCode();
    }
}
