package app.access.menu;

// Holds the gate that the slots' code table read tests.
public final class MenuCodec {

    // Constant that the checks in this class branch on
    public static int guardValue() {
        return 0xffe55045 ^ "\u06e1\u06e8\u06e5".hashCode();
    }
}
