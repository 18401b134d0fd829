package app.ui;

import javax.microedition.lcdui.Image;

import game.FontStyle;

/*
 * A timer running from start to end (times in milliseconds); ticks is the global tick count.
 * time is the time it shows, icon the image drawn beside running timers.
 */
public class Clock {
    public static int ticks;
    public static Image icon;
    public static FontStyle DEFAULT_STYLE;

    public long time;
    public long start;
    public long end;

    /** Whole seconds left until end, 0 once it has passed. */
    public int remaining() {
        long left = end - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) (left / 1000);
    }
}
