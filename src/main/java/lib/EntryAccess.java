package lib;

import app.guard.Listener;

import jx.Map;
import jx.Set;

// Guarded map-entry reads for the settings store.
public final class EntryAccess {

    // Constant that the checks in this class branch on
    public static int getHashKey() {
        return 0xffe55045 ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    public static Set getMapEntries(Map map) { return getHashKey() < 0 ? map.entrySet() : null; }

    public static Object getEntryValue(Object entry) { return getHashKey() < 0 ? ((Map.Entry) entry).getValue() : null; }

    // Listeners this hub registers with ListenerRegistry, once set.
    public static Listener listener;
    public static Listener listener() { return getHashKey() < 0 ? listener : null; }
}
