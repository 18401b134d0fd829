package app.engine.log;

import game.Entry;

/** Reads the log fields of entries. */
public class LogFormat {
    public static String toText(StringBuffer sb) { return sb.toString(); }
    public static int categoryOf(Entry e) { return e.category; }
    public static int flagsOf(Entry e) { return e.flags; }
}
