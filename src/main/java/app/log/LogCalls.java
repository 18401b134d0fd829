package app.log;

import main.Controls;

/** Guard for the surface code, and whether a pointer release is valid. */
public final class LogCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e5\u06e1\u06e8".hashCode();
    }

    /** A release counts when the press was not dragged. */
    public static boolean pointerValid() {
        return guard() <= 0 && Controls.tapPending;
    }
}
