/*
 * Plain record tying a Level, a Waypoint and an Actor together with an index, a visibility
 * flag, an x, a height, a column, a kind and whether it is filled.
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
    public int column;
    public int kind;
    public boolean filled;
}
