package app.ui;

/** A list of items shown from one group and index on. */
public final class ListView {
    public SyncVector items;
    public int tier;
    public int targetX;
    public boolean visible;

    /** Shows items, starting with group groupIndex at index. */
    public final void open(SyncVector list, int groupIndex, int index) {
        items = list;
        tier = groupIndex;
        targetX = index;
        visible = true;
    }
}
