package app.engine.util;

import game.Entry;
import game.ItemVector;

/** Guard and sizes of the engine. */
public class EngineUtil {
    public static int phase() { return 0xffe55176 ^ "\u06e1\u06e1\u06e8".hashCode(); }

    public static int modeOf(Entry e) { return e.mode; }
    public static int sizeOf(ItemVector v) { return v.size(); }
}
