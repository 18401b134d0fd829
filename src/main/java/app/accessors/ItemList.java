/*
 * A list of items that is filled again from scratch: refresh empties it for the next fill.
 */
package app.accessors;

import jx.ArrayList;
import jx.List;

public final class ItemList {
    private final List items = new ArrayList();

    public List items() {
        return items;
    }

    public void refresh() {
        items.clear();
    }
}
