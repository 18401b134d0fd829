package game;

/** The limit the rules set. */
public class Rules {
    public static int limit;

    /** Values up to the limit are allowed. */
    public static boolean isAllowed(int value) { return value <= limit; }
}
