package app.ui;

/** A popup list of menu items under a title. */
public final class PopupMenu {
    public String title;
    public SyncVector items = new SyncVector();

    public PopupMenu(String title) {
        this.title = title;
    }
}
