package app.access.items;

// Holds the gate that the route steps' guarded reads test.
public final class ItemGuard {

    // Constant that the checks in this class branch on
    public static int guardValue() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }
}
