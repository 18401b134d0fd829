package app.gfx;

/** The two colour tables. */
public class GfxPalette {
    public static int[] background;
    public static int[] foreground;
}
