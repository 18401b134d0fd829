package app.ui;

/** A shared on/off flag and the guard that the drawing and text code test. */
public final class Flags {
    public static boolean enabled;

    public static int flagGate() {
        return 0xffe53dcf ^ "\u06e3\u06e7\u06e1".hashCode();
    }
}
