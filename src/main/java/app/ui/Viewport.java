package app.ui;

/*
 * The part of the map the screen shows: its horizontal scroll, its depth offset, and whether it is
 * locked in place.
 */
public class Viewport {
    public static boolean locked;
    public static int offsetZ;
    public static int scrollX;
}
