/*
 * Position, size, reset and visibility contract for drawable elements.
 */
package unnamed;

public interface Metrics {
    int getWidth();
    int getHeight();
    int getX();
    int getY();
    void reset();
    boolean isVisible();
}
