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

    public static void report(Exception e) { if (guard() <= 0) e.printStackTrace(); }

    /** A link (status 32): the source holds the target. */
    public static void linkActors(app.ui.Waypoint source, app.ui.Waypoint target) { if (guard() <= 0 && source != null) { source.holding = target; target.heldBy = source; } }

    public static void linkActors(app.ui.Waypoint source, app.ui.Actor target) { if (guard() <= 0 && source != null) { source.holding = target; target.heldBy = source; } }

    public static void clearSlow(app.ui.Actor a) { if (guard() <= 0) a.isSlowed = false; }
}
