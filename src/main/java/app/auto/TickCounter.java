/*
 * Counts ticks from the last reset.
 */
package app.auto;

public class TickCounter {
    public int count;

    public void reset() {
        count = 0;
    }
}
