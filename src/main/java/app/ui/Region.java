package app.ui;

/** A screen region's left, top and right edges. */
public final class Region {
    public int left;
    public int top;
    public int right;
}
