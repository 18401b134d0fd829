package app.ui;

/** Game options: the shared switches, and a touch queued on the options screen. */
public final class Options {
    public static boolean enabled;
    public static boolean paused;
    public static boolean soundEnabled;
    public boolean touchQueued;
}
