package app.access.field;

import app.ui.Item;
import app.ui.ItemRegistry;

// Guarded item lookups and string helpers for the units and monsters: each runs only while
// getHashKey() is negative.
public final class FieldAccess {

    // Constant that the checks in this class branch on
    public static int getHashKey() {
        return 0xffe55045 ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    public static Item findItem(short code) { return getHashKey() < 0 ? ItemRegistry.getItem(code) : null; }

    public static boolean isSame(Object a, Object b) { return getHashKey() < 0 ? a == b : false; }

    public static byte getType(Item item) { return getHashKey() < 0 ? item.category : 0; }

    public static String asString(StringBuffer buffer) { return getHashKey() < 0 ? buffer.toString() : null; }

    public static boolean matches(String text, String other) { return getHashKey() < 0 ? text.equals(other) : false; }
}
