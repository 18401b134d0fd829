package app.ui;

/*
 * Global tick count, read through AccessHelper.getClockTicks.
 */
public class Clock {
    public static int ticks;
}
