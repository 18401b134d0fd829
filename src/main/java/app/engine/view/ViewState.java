package app.engine.view;

/** Guard for the surface code. */
public final class ViewState {
    public static int guard() {
        return 0x001ac230 ^ "\u06e1\u06e5\u06e7".hashCode();
    }
}
