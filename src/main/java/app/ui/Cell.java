/*
 * Plain record tying a Level, a Waypoint and an Actor together with an index, a visibility
 * flag, an x and a height.
 */
package app.ui;

public final class Cell {
    public Level image;
    public Waypoint anchor;
    public int index;
    public Actor region;
    public boolean visible;
    public int x;
    public int height;
}
