/*
 * Plain holder for a width, a height and a base line, with no behaviour.
 */
package app.ui;

public final class Offsets {
    public int width;
    public int height;
    public int baseLine;
}
