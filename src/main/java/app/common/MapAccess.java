package app.common;

import app.guard.Listener;

import jx.Map;

// Guarded map writes for the registry and the settings store.
public final class MapAccess {

    // Constant that the checks in this class branch on
    public static int hashKey() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }

    public static void put(Map map, Object key, Object value) { if (hashKey() < 0) map.put(key, value); }

    // Listeners this hub registers with ListenerRegistry, once set.
    public static Listener listener;
    public static Listener listener() { return hashKey() < 0 ? listener : null; }
}
