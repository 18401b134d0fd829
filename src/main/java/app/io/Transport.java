package app.io;

import app.ui.Connection2;
import app.ui.Packet;
import game.Entry;

/** Guard and packet sending. */
public class Transport {
    public static int state() { return 0x001aafc3 ^ "\u06e1\u06e7\u06e6".hashCode(); }

    public static void send(Connection2 c, Packet p) { c.onItemChanged(p); }
    public static int amountOf(Entry e) { return e.amount; }
}
