/*
 * Static helpers sharing one Random: addSuppressed does nothing, random gives a double from 31
 * random bits, and nextInt gives an unbiased value below n.
 */
package jx;

import java.util.Random;

public class Util {
    static Random R = new Random();

    public static void addSuppressed(Throwable t1, Throwable t2) {
    }

    public static double random() {
        // The >>> 1 yields 0 to 2^31-1, and dividing by 2^31 gives a value in [0, 1).
        return (R.nextInt() >>> 1) / 2147483648.0;
    }

    public static int nextInt(Random r, int n) {
        if (n <= 0)
            throw new IllegalArgumentException("n must be positive");
        for (;;) {
            int b = r.nextInt() >>> 1;
            int v = b % n;
            // Overflow to a negative value marks b in the incomplete last block, and those values
            // are redrawn. For n = 3, b = 2147483647 gives v = 1, and 2147483647 - 1 + 2
            // overflows, so it is rejected.
            if (b - v + (n - 1) >= 0)
                return v;
        }
    }
}
