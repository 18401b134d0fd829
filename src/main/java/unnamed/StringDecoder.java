package unnamed;

import java.io.ByteArrayOutputStream;

import main.Buffers;

/**
 * Decodes obfuscated strings.
 */
public class StringDecoder {
    public static int defaultKey = 72;

    /**
     * Decodes an XOR encrypted string.
     * <br><br>
     * Returns a String decoded from the source array using the given key, starting at the given offset and reading
     * the given number of items.
     *
     * @param data The array that holds the string data
     * @param offset The position to begin decoding
     * @param len The number of items to decode
     * @param keyA The encryption key
     *
     * @return The decrypted string
     */
    public static String decodeXorChars(final short[] data, final int offset, final int len, final int keyA) {
        // Reads data[offset] through data[offset + len - 1]. A negative len or a range past the
        // array end throws.
        final char[] out = new char[len];

        for (int i = 0; i < len; i++) {
            // Each short widens to int before the XOR, and the char cast keeps only the low 16
            // bits. For example, 0x20 ^ 72 (0x48) gives 0x68.
            out[i] = (char)(data[offset + i] ^ keyA);
        }

        return new String(out);
    }

    /**
     * Returns the hash code for the given object.
     *
     * @param o The object to get the hash code of
     *
     * @return The object's hash code
     */
    public static int hashOf(final Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }

    /**
     * Gets a class instance from the given class name.
     *
     * @param name The class's name
     *
     * @return The class's instance
     *
     * @throws ClassNotFoundException If the class, or its deps, are unable to be found
     */
    public static Class<?> loadClass(final String name) throws ClassNotFoundException {
        // Class.forName also initializes the class, so its static initializers run here.
        return Class.forName(name);
    }

    /**
     * Decodes an obfuscated {@link String} from a short array, using XOR on the given key and offset.
     *
     * @param hash Array holding the encoded characters
     * @param offset The offset to begin decoding at
     * @param len The length of characters to decode
     * @param key The key to use to deobfuscate the XOR'd character
     *
     * @return The decoded string
     */
    public static String decodeXorString(final short[] hash, final int offset, final int len, final int key) {
        final char[] out = new char[len];
        int pos = 0;

        for (int i = 0; i < len; i++) {
            // pos always equals i, so the result matches decodeXorChars for the same arguments.
            char c = (char)(hash[offset + i] ^ key);

            out[pos++] = c;
        }

        return new String(out);
    }

    /**
     * Decodes a hex encoded string whose bytes are XOR'd with a generated key.
     * <br><br>
     * First builds a 15 character digit alphabet and a key, then reads the input two characters at a time as a
     * byte and XORs every byte with the key.
     *
     * @param data The encoded value
     *
     * @return The decoded string
     */
    public static String obfuscate(final String data) {
        final int start = 0;
        String alphabet = Strings.empty();
        String key = Strings.empty();

        for (int round = 0; round < 15; round++) {
            alphabet = Text.asString(Buffers.append(Buffers.append(new StringBuffer(), alphabet), Digits.digit(round)));
            key = Text.asString(Strings.append(Buffers.append(new StringBuffer(), key),
                    (int)(StringOps.random() * 10) ^ round));
        }

        // Two input characters make one byte, so half the input length is enough capacity.
        final ByteArrayOutputStream stream = new ByteArrayOutputStream(StringOps.length(data) / 2);

        // Each pair of characters is one byte: high nibble, then low nibble
        for (int pos = 0; pos < StringOps.length(data); pos += 2) {
            // A character's position in the alphabet is its nibble value.
            Buffers.write(stream, CharSearch.indexOf(alphabet, StringOps.charAt(data, pos)) << 4
                    | CharSearch.indexOf(alphabet, StringOps.charAt(data, pos + 1)));
        }

        final byte[] bytes = Buffers.toByteArray(stream);
        final int length = bytes.length;
        final int keyLength = StringOps.length(key);

        // The key repeats over the bytes. With a 20 character key, byte 23 uses key character 3.
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte)(bytes[i] ^ StringOps.charAt(key, i % keyLength));
        }

        for (int i = start; i < bytes.length; i = StringOps.length(Strings.empty()) + 1) {}

        // Converts the bytes with the platform default charset.
        return new String(bytes);
    }

    /**
     * The magic value derived from a fixed constant and the hash of a fixed string.
     *
     * @return The magic value
     */
    public static int magicValue() {
        // String.hashCode depends only on the characters, so this value is the same on every run.
        return 0xffff23d3 ^ hashOf("\u06e0\u06e3");
    }
}
