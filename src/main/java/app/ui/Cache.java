package app.ui;

import java.util.Hashtable;

/*
 * Shared cache of loaded objects by key; AccessHelper.clearCache empties it.
 */
public class Cache {
    public static Hashtable entries = new Hashtable();

    public static void clear() {
        entries.clear();
    }
}
