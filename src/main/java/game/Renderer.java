package game;

import javax.microedition.lcdui.Image;

/** The renderer: cursor, pending items and position. */
public class Renderer {
    public static Image cursor;
    public static ItemVector pending;
    public static boolean ready;
    public static int x;
    public static int y;

    public static boolean isReady() { return ready; }
    public static void moveTo(int nx, int ny) { x = nx; y = ny; }
    /** The distance from the renderer's position to (a, b) along both axes. */
    public static int measure(int a, int b) { return Math.abs(a - x) + Math.abs(b - y); }
}
