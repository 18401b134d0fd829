package app.access.field;

// Holds the gate that the units' and monsters' guarded reads test.
public final class FieldDecoder {

    // Constant that the checks in this class branch on
    public static int getHashKey() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }
}
