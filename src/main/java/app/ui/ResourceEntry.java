/*
 * A resource the server names, with its one-byte value (message -111): all holds the list the
 * server sent last, sorted by name, and byName finds an entry of it by its name.
 */
package app.ui;

import java.util.Hashtable;

public final class ResourceEntry {
    public static SyncVector all = new SyncVector();
    public static Hashtable byName = new Hashtable();

    public String name;
    public byte value;

    public ResourceEntry(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /** Sorts all by name (insertion sort: the list is short). */
    public static void sort() {
        for (int i = 1; i < all.size(); i++) {
            ResourceEntry entry = (ResourceEntry) all.elementAt(i);
            int j = i - 1;
            while (j >= 0 && ((ResourceEntry) all.elementAt(j)).name.compareTo(entry.name) > 0) {
                all.setElementAt(all.elementAt(j), j + 1);
                j--;
            }
            all.setElementAt(entry, j + 1);
        }
    }

    /** Makes byName again from all. */
    public static void rebuild() {
        byName = new Hashtable();
        for (int i = 0; i < all.size(); i++) {
            ResourceEntry entry = (ResourceEntry) all.elementAt(i);
            byName.put(entry.name, entry);
        }
    }
}
