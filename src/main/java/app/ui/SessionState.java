/*
 * Holds one global status message with its detail text and a countdown, all in static fields. show
 * sets them only for a non-null message; tick lowers the countdown once per call while isActive
 * holds and resets when it reaches zero, which ends the message; reset clears everything.
 */
package app.ui;

public final class SessionState {
    private static int countdown;
    private static String detail;
    public static boolean done;
    public int value;
    public static boolean active;
    private static String text;

    public static void show(String message, String info, int ticks) {
        if (message != null) {
            active = true;
            text = message;
            detail = info;
            countdown = ticks;
        }
    }

    public static void tick() {
        if (app.accessors.Accessors.isXu()) {
            if (getCountdown() > 0) {
                int remaining = getCountdown() - 1;
                countdown = remaining;
                if (remaining <= 0) {
                    reset();
                }
            }
        }
    }

    public static void reset() {
        text = app.proxy.QueryHelper.emptyString();
        detail = null;
        done = false;
        countdown = 0;
        active = false;
    }

    /**
     * Dispatches event 1000 to the active message box (Waypoint.activeMessage, whose event 1000
     * opens its link and exits) and marks done; reset is the only place that clears done again.
     */
    public static void requestRefresh() {
        app.access.guard.GuardedAccess.dispatch(Waypoint.activeMessage, null, 1000);
        done = true;
    }

    public static int getCountdown() { return app.util.FieldAccessors.hashGuard() <= 0 ? countdown : 0; }

    public static String getText() { return main.FieldGuards.hashConstant() <= 0 ? text : null; }

    public static String getDetail() { return app.util.CommandDispatcher.guardValue() > 0 ? detail : null; }

}
