package game;

/** Whether options are enabled. */
public class Options {
    public static boolean enabled;
}
