/*
 * Hashtable whose clear, put and remove run inside a block synchronized on the table itself; every
 * other method is inherited unchanged.
 */
package app.ui;

import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {
    public final void clear() {
        synchronized (this) { super.clear(); }
    }
    public final Object put(Object key, Object value) {
        synchronized (this) { return super.put(key, value); }
    }
    public final Object remove(Object key) {
        synchronized (this) { return super.remove(key); }
    }
}
