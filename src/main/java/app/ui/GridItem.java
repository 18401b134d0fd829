package app.ui;

import game.Entry;

/*
 * A row/cell entry of a list grid: where it sits in its row, the item it shows (tile), its menu
 * item, sprite variant, timing and state flags. FieldGuard reads these fields.
 */
public class GridItem {
    public Offset[] offsets;
    public boolean tracked;
    public MenuItem menuItem;
    public short rowIndex;
    public int rowSpan;
    public int rowWidth;
    public SpriteState variantA;
    public Clock clock;
    public boolean connected;
    public boolean upward;
    public long elapsedTime;
    public long revision;
    public Entry[] entries;
    public boolean unlocked;
    public Coordinate position;
    public boolean busy;
    public Item tile;

    /** Moves the entry to the given position. */
    public void moveTo(int x, int y) {
        position = new Coordinate(x, y);
    }

    public static boolean isConnected(GridItem item) {
        return item.connected;
    }
}
