/*
 * Rebuilds a string by XOR-ing each short of a slice with a key, and gives a fixed hash value used
 * as a gate.
 */
package app.menu;

public final class MenuStrings {

    public static String decodeShorts(short[] data, int off, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) chars[i] = (char) (data[off + i] ^ key);
        return new String(chars);
    }

    public static int seedHash() {
        return "\u06e4\u06e1\u06e3".hashCode() ^ 0xffe545a2;
    }

    public static int getIntField() { return seedHash(); }

    public static int guard() { return seedHash(); }

    public static int guardLevel() { return seedHash(); }

    public static int hashKey() { return seedHash(); }

    public static int mode() { return seedHash(); }
}
