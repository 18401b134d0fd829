package app.engine.net;

import app.ui.MenuItem2;

/** Guard for the surface code. */
public final class StreamCalls {
    public static int guard() {
        return 0x001ac230 ^ "\u06e6\u06e3\u06e1".hashCode();
    }

    /** A placed button's own pointer hit test. */
    public static boolean isHit(MenuItem2 button) {
        return guard() > 0 && button.updateSelected();
    }
}
