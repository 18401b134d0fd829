package app.ui;

/* Counts the game's ticks. */
public class Ticker {
    public static int ticks;

    public static void tick() {
        ticks++;
    }
}
