package app.data;

/** Guard, text and error helpers. */
public class DataUtil {
    public static int level() { return 0xffe554e0 ^ "\u06e0\u06e2\u06e2".hashCode(); }

    public static StringBuffer appendInt(StringBuffer sb, int v) { return sb.append(v); }
    /** Prints the failure; callers carry on. */
    public static void report(Throwable e) { e.printStackTrace(); }
}
