package app.ui;

/** The player's inventory: its entries and items, and how many there are. */
public final class Inventory {
    public static SyncVector entries = new SyncVector();
    public static SyncVector items = new SyncVector();
    public static int count;
}
