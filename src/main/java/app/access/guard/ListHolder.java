package app.access.guard;

import jx.List;

/* Holds a list of items (Accessors.getKr, Accessors.clear). */
public class ListHolder {
    public List items;

    /** Empties the items. */
    public void clear() {
        items.clear();
    }
}
