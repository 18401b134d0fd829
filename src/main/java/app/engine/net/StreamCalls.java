package app.engine.net;

/** Guard for the surface code. */
public final class StreamCalls {
    public static int guard() {
        return 0x001ac230 ^ "\u06e6\u06e3\u06e1".hashCode();
    }
}
