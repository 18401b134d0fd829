/*
 * Loads a J2ME Image from a bundled resource. The path is built from a table-decoded prefix, a
 * path segment and the caller's name. The stream gives an int byte count and then that many bytes,
 * which are XORed with a repeating key and passed to Image.createImage. If that gives no image, it
 * retries loading the built path by name. Each static helper checks a guard value first and
 * returns null or zero when the check fails.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class ResourceImageLoader {
    private static final short[] short_ = {2035, 1956};
    private static byte[] keyBytes = {0, 0, 0, 0, 0, 0, 0}; // XOR key (placeholder)

    /**
     * Index of the key byte to apply next; a fresh instance is made per load, so calls never share
     * it.
     */
    private int position = 0;

    public static Image loadImage(String path) {
        String resourcePath = ObjectAccessors.bufferToString(
                ValueAccessors.append(
                        ObjectAccessors.append(
                                new StringBuffer(StringAccessors.decodeString(shortTableOrNull(), 0, 2, 2012)),
                                ObjectAccessors3.getPathSegment()),
                        path));
        Image image;
        DataInputStream in = null;
        try {
            in = new DataInputStream(
                    ValueAccessors.toInputStream(
                            ValueAccessors.getResourceAsStream(ObjectAccessors2.getResourceOwner(), resourcePath)
                    )
            );
            // The byte count read here sizes the buffer, and readFully fills every slot.
            int length = ValueAccessors.getSlot(in);
            byte[] data = new byte[length];
            StreamAccessors.readFully(in, data, 0, length);

            ResourceImageLoader decoder = new ResourceImageLoader();
            decoder.position = 0;

            // XOR-decode the data with the repeating key
            for (int i = 0; i < data.length; i++) {
                // Byte i is XORed with key byte i modulo the key length, e.g. with the 7-byte key,
                // byte 9 uses index 2.
                data[i] = (byte) (data[i] & 0xFF ^ keyBytesOrNull()[readPosition(decoder)] & 0xFF);
                decoder.position = readPosition(decoder) + 1;
                if (readPosition(decoder) >= keyBytesOrNull().length) {
                    // Wraps the index back into the key's range after it reaches the key length.
                    decoder.position = readPosition(decoder) % keyBytesOrNull().length;
                }
            }

            image = createImageFromBytes(data, 0, length);
        } catch (IOException | IllegalArgumentException | NullPointerException e) {
            image = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        // Runs when decoding threw or createImageFromBytes returned null.
        if (image == null) {
            try {
                image = createImageFromName(resourcePath);
            } catch (IOException e) {
                image = null;
            }
        }
        return image;
    }

    public static byte[] keyBytesOrNull() {
        return ObjectAccessors.getGuardValue() >= 0
                ? keyBytes
                : null;
    }

    public static short[] shortTableOrNull() {
        return GuardAccessors.getGuardValue() <= 0
                ? short_
                : null;
    }

    public static int readPosition(Object decoder) {
        if (ObjectAccessors2.getGuardValue() > 0)
            return 0;
        return ((ResourceImageLoader) decoder).position;
    }

    public static Image createImageFromBytes(Object data, int offset, int length) {
        if (ObjectAccessors2.getGuardValue() > 0)
            return null;
        return Image.createImage((byte[]) data, offset, length);
    }

    public static Image createImageFromName(Object path) throws IOException {
        if (ObjectAccessors.getGuardValue() <= 0)
            return null;
        return Image.createImage((String) path);
    }
}
