package app.ui;

/**
 * A screen layout: the offsets its items are placed at, and, as a selectable entry, its place x, y,
 * whether it is shown, how many uses it has and whether those are limited. current is the layout in use.
 */
public final class Layout {
    public static Layout standard = new Layout();
    public static Layout current = standard;
    /** The y at which the screens' menu bar starts. */
    public static int top;

    public int[] offsets;
    public int x;
    public int y;
    public boolean visible;
    public int count;
    public boolean limited;

    public static int getTop() {
        return top;
    }

    /** Makes this the layout every screen lays itself out by. */
    public final void relayoutAll() {
        current = this;
    }
}
