/*
 * java.util.Random subclass whose next(bits) draws from java.security.SecureRandom, so the
 * inherited methods bypass the seed given to the constructor. nextInt(bound) goes through
 * Util.nextInt, and nextBytes fills four bytes per int, low byte first.
 */
package jx;

import java.util.Random;

public class SecureRandom extends Random {
    private final java.security.SecureRandom rng = new java.security.SecureRandom();

    protected int next(int bits) { return rng.nextInt() >>> (32 - bits); }

    public SecureRandom() {
        super(System.currentTimeMillis() ^ new Object().hashCode() * 0x9E3779B97F4A7C15L);
    }

    public int nextInt(int bound) { return Util.nextInt(this, bound); }

    public void nextBytes(byte[] bytes) {
        for (int p = 0; p < bytes.length;) {
            int r = nextInt();
            for (int j = 0; j < 4 && p < bytes.length; j++, r >>= 8)
                bytes[p++] = (byte) r;
        }
    }
}
