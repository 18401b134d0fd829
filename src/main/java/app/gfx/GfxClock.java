package app.gfx;

/** The graphics clock. */
public class GfxClock {
    public static long time;
}
