package app.gfx;

/** Guard for the surface code. */
public final class KeyCalls {
    public static int guard() {
        return 0x001ac230 ^ "\u06e7\u06e2\u06e6".hashCode();
    }
}
