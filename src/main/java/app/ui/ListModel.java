package app.ui;

/** The items of a list and the one selected. */
public final class ListModel {
    public SyncVector items;
    public int selected;

    public final void setItems(SyncVector list) {
        items = list;
        selected = 0;
    }
}
