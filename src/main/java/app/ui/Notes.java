package app.ui;

import java.util.Hashtable;

/** Noted values by key, each with its flags. */
public final class Notes {
    public static Hashtable values = new Hashtable();
    public static Hashtable flags = new Hashtable();

    public static void put(String key, String value, int flag) {
        values.put(key, value);
        flags.put(key, new Integer(flag));
    }
}
