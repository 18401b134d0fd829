package game;

/** The screen backlight. */
public class Backlight {
    public static boolean on;

    public static void setOn(boolean flag) { on = flag; }
}
