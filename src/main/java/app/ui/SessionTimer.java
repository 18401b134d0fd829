package app.ui;

/* When the session started. */
public class SessionTimer {
    public static long start = System.currentTimeMillis();

    public static void reset() {
        start = System.currentTimeMillis();
    }
}
