/*
 * Plain mutable holder of five public int fields (index, top, left, width, height) with no
 * behavior.
 */
package unnamed;

public final class Bounds {
    public int index;
    public int top;
    public int left;
    public int width;
    public int height;
}
