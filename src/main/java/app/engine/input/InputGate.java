package app.engine.input;

/** Guard for the surface code. */
public final class InputGate {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e2\u06e7\u06e5".hashCode();
    }
}
