package app.ui;

/*
 * The part of the map the screen shows: its horizontal scroll, its depth offset, and whether it is
 * locked in place.
 */
public class Viewport {
    public static boolean locked;
    public static int offsetZ;
    public static int scrollX;
    /** Whether this view follows the game (Enemy turns it off and on). */
    public boolean enabled;
}
