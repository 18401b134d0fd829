/*
 * Rebuilds a string by XORing each short in a slice with a key.
 */
package unnamed;

public final class XorStringDecoder {
    public static String decode(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            chars[i] = (char)(data[offset + i] ^ key);
            ++i;
        }
        return new String(chars);
    }
}
