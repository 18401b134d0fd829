package app.ui;

import java.util.Random;
import java.util.Vector;

/**
 * Number and text helpers of the screens: counts as text, splitting on a delimiter, packing small
 * ints into one, scaling to the surface, and the shared Random. tick counts the log lines written.
 */
public final class Formatter {
    public static Random random = new Random();
    public static int ticks;

    public static String formatNumber(int value) {
        return String.valueOf(value);
    }

    /** Splits text at each delim into at most max parts; the last part keeps the rest. */
    public static String[] splitText(String text, String delim, int max) {
        Vector parts = new Vector();
        int start = 0;
        int at;
        while ((max <= 0 || parts.size() < max - 1) && (at = text.indexOf(delim, start)) >= 0) {
            parts.addElement(text.substring(start, at));
            start = at + delim.length();
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /** Packs two 16-bit values into one int, the first in the high half. */
    public static int combineInts(int high, int low) {
        return (high << 16) | (low & 0xFFFF);
    }

    /** Keeps the low width bits of value. */
    public static int combine(int value, int width) {
        return value & ((1 << width) - 1);
    }

    /** Packs four bytes into one int, the first in the highest byte. */
    public static int mix(int a, int b, int c, int d) {
        return (a & 0xFF) << 24 | (b & 0xFF) << 16 | (c & 0xFF) << 8 | (d & 0xFF);
    }

    /** The high half and the low half of a value packed by combineInts. */
    public static int formatBq(int packed) {
        return packed >> 16;
    }

    public static int formatBr(int packed) {
        return (short) packed;
    }

    /** Logical units to device pixels. */
    public static int scale(int value) {
        return value * GraphicsSurface.scale;
    }

    /** Device pixels down to a whole number of logical units. */
    public static int alignment(int value) {
        return value - value % GraphicsSurface.scale;
    }

    public static String format(String text) {
        return text == null ? null : text.trim();
    }

    public static void tick() {
        ticks++;
    }

    public static void flush() {
        System.out.flush();
    }
}
