package app.io;

import app.ui.Packet;

/** Guard and packet closing. */
public class IoUtil {
    public static int status() { return 0x001aaf14 ^ "\u06e1\u06e6\u06e2".hashCode(); }

    public static void close(Packet p) { if (p != null) p.close(); }
}
