/*
 * Mutable integer coordinate; the constructor sets x and y and leaves z at 0.
 */
package unnamed;

public final class Point {

    public int x;
    public int y;
    public int z;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
