package app.ui;

import java.util.Random;

/** Random numbers from the shared Random. */
public final class RandomUtil {
    public static Random random = Formatter.random;

    /** A number from 0 up to, not including, bound. */
    public static int nextInt(int bound) {
        return (random.nextInt() & 0x7FFFFFFF) % bound;
    }
}
