package app.log;

/** Guard for the surface code. */
public final class LogCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e5\u06e1\u06e8".hashCode();
    }
}
