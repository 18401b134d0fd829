package app.engine.log;

import app.menu.MenuStrings;

/** Guard and decoder of the log code. */
public class LogUtil {
    public static int level() { return 0xffe554cf ^ "\u06e0\u06e5\u06e1".hashCode(); }

    public static String decode(short[] data, int off, int len, int key) { return MenuStrings.decodeShorts(data, off, len, key); }
}
