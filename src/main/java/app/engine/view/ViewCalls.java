package app.engine.view;

/** Guard for the surface code. */
public final class ViewCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e4\u06e8\u06e2".hashCode();
    }
}
