package app.text;

/** Guard for the surface code. */
public final class TextCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e8\u06e4\u06e2".hashCode();
    }
}
