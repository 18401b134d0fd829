package app.ui;

/* The round's clock as the server sets it (122 starts it with its duration, 42 stops it). */
public final class RoundTimer {
    public static boolean running;
    public static short duration;
    public static long startTime, lastTick;
}
