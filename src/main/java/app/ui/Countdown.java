/*
 * A running timer of the player (an item effect or an event), kept in the shared list: kind names
 * it, remaining counts down by one per tick from total, and -1 means it never runs out. A special
 * countdown is shown as a bar (QueryHelper.drawBar).
 */
package app.ui;

import java.util.Vector;

public class Countdown {
    public static Vector list = new Vector();

    public short kind;
    public int remaining;
    public int total;
    public boolean special;

    /** A timer of that kind with seconds to run. */
    public Countdown(short kind, int seconds) {
        this.kind = kind;
        this.remaining = seconds;
        this.total = seconds;
    }

    /**
     * Blank placeholder: this encoded table is not in the first commit. Zeros, as long as the
     * largest slice its callers read.
     */
    public static short[] getStringTable() {
        return new short[2];
    }

    public void tick() {
        if (remaining > 0) remaining--;
    }

    public static Countdown findInList(int kind) {
        for (int i = 0; i < list.size(); i++) {
            Countdown countdown = (Countdown) list.elementAt(i);
            if (countdown.kind == kind) return countdown;
        }
        return null;
    }

    public static boolean containsInList(int kind) {
        return findInList(kind) != null;
    }

    public static boolean isSpecial(Countdown countdown) {
        return countdown.special;
    }

    public static boolean isInfinite(Countdown countdown) {
        return countdown.remaining == -1;
    }

    /**
     * The part still to run, in percent of total: 30 left of 120 gives 25.
     */
    public static int getPercent(Countdown countdown) {
        return countdown.total <= 0 ? 0 : countdown.remaining * 100 / countdown.total;
    }
}
