package main;

import javax.microedition.lcdui.Image;

/** The loaded resource images and their sizes. */
public class Resources {
    public static Image[] images;
    public static int[] sizes;
    public static boolean loaded;

    public static void load() { loaded = true; }
}
