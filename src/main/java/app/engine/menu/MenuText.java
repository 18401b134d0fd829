package app.engine.menu;

import app.menu.MenuStrings;

/** Guard and decoder of the menu texts. */
public class MenuText {
    public static int version() { return 0x001aaba2 ^ "\u06e0\u06e6\u06e5".hashCode(); }

    public static String decode(short[] data, int off, int len, int key) { return MenuStrings.decodeShorts(data, off, len, key); }
}
