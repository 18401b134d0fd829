package app.ui;

/* Counts ticks until reset. */
public class TickCounter {
    public int ticks;

    public void reset() {
        ticks = 0;
    }
}
