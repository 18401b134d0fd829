package game;

/** The timer limit. */
public class Timer {
    public static int limit;
}
