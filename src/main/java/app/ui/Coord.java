/*
 * Mutable width and height pair, both zero until set.
 */
package app.ui;

public final class Coord  {
    public int height;
    public int width;
    public Coord() {}
}
