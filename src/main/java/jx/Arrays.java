/*
 * Copies byte arrays to a new length and fills char arrays with one value.
 */
package jx;

public class Arrays {
    public static byte[] copyOf(byte[] src, int len) {
        byte[] r = new byte[len];
        // Copies only the shorter length, so any extra bytes stay zero.
        System.arraycopy(src, 0, r, 0, Math.min(src.length, len));
        return r;
    }

    public static void fill(char[] a, char val) {
        for (int i = 0; i < a.length; i++) a[i] = val;
    }
}
