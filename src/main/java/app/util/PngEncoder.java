/*
 * Converts a MIDP Image into an in-memory PNG and returns it Base64-encoded. toBase64Png reads the
 * ARGB pixels and writes the signature. It then builds each chunk's type and data in its own
 * buffer and passes it to appendChunk, which adds the length before it and a CRC-32 after it.
 * Pixel rows go through writePixels and zlibStore, which wrap them in uncompressed deflate blocks,
 * so the output size follows the pixel count rather than the image content. Each step runs only
 * when its guard call returns the value its test expects, and any exception makes the whole result
 * null.
 */
package app.util;

import app.accessors.Accessors;
import app.access.guard.AccessGuard;
import app.menu.MenuStrings;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import main.FieldGuards;
import app.ui.GuardedAccess;

import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Image;

public final class PngEncoder {
    private final static short[] codes = new short[]{ 3297, 3298, 3299, 3300, 3301, 3302, 3303, 3304, 3305, 3306, 3307, 3308, 3309, 3310, 3311, 3312, 3313, 3314, 3315, 3316, 3317, 3318, 3319, 3320, 3321, 3322, 3265, 3266, 3267, 3268, 3269, 3270, 3271, 3272, 3273, 3274, 3275, 3276, 3277, 3278, 3279, 3280, 3281, 3282, 3283, 3284, 3285, 3286, 3287, 3288, 3289, 3290, 3216, 3217, 3218, 3219, 3220, 3221, 3222, 3223, 3224, 3225, 3211, 3215 };

    /**
     * Built once at class load as 64 entries, matching the 6-bit indexes 0 to 63 that the encoding
     * loop looks up through getAlphabet.
     */
    private final static char[] alphabet = FieldGuards.stringToChars(MenuStrings.decodeShorts(GuardedAccessors.guard() > 0 ? codes : null, 0, 64, 3232));

    /** Encodes the image as an RGBA PNG and returns it as a Base64 string, or null on failure. */
    public static String toBase64Png(final Image image) {
        if (image == null) {
            return null;
        }
        try {
            // Width and height fall back to 0 when their guard test fails, which gives an empty
            // pixel array and rows with no pixels.
            final int width = FieldAccessors.guard() < 0 ? image.getWidth() : 0;
            final int height = FieldGuard.guard() <= 0 ? image.getHeight() : 0;
            final int[] pixels = new int[width * height];
            if (QueryHelper.guard() <= 0) {
                // With scanlength equal to width, pixel (x, y) lands at y * width + x, the layout
                // writePixels reads.
                image.getRGB(pixels, 0, width, 0, 0, width, height);
            }
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            if (FieldGuard.guard() <= 0) {
                // PNG signature
                GatedCalls.writeByte(output, 137);
                GatedCalls.writeByte(output, 80);
                GatedCalls.writeByte(output, 78);
                GatedCalls.writeByte(output, 71);
                GatedCalls.writeByte(output, 13);
                GatedCalls.writeByte(output, 10);
                GatedCalls.writeByte(output, 26);
                GatedCalls.writeByte(output, 10);
            }
            if (AccessGuard.guard() < 0) {
                // IHDR: 8 bits per channel, RGBA, no interlace
                final ByteArrayOutputStream header = new ByteArrayOutputStream();
                GatedCalls.writeByte(header, 73);
                GatedCalls.writeByte(header, 72);
                GatedCalls.writeByte(header, 68);
                GatedCalls.writeByte(header, 82);
                // appendInt writes big-endian, so a width of 300 becomes the bytes 0, 0, 1, 44.
                appendInt(header, width);
                appendInt(header, height);
                // Bit depth 8 with colour type 6 matches the four bytes per pixel that writePixels
                // emits; the last three bytes are compression, filter and interlace method, all 0.
                GatedCalls.writeByte(header, 8);
                GatedCalls.writeByte(header, 6);
                GatedCalls.writeByte(header, 0);
                GatedCalls.writeByte(header, 0);
                GatedCalls.writeByte(header, 0);
                // The buffer holds the four type bytes plus 13 data bytes, and writeChunk
                // subtracts 4, so the length field reads 13.
                appendChunk(output, QueryHelper.toBytes(header));
            }
            if (GuardedAccess.guard() <= 0) {
                // The image data chunk must come after the header chunk and before the closing
                // chunk, so this call keeps its place in the sequence.
                writePixels(output, pixels, width, height);
            }
            if (FieldGuards.guard() <= 0) {
                // The closing chunk carries only its four type bytes, so its length field is 0 and
                // its CRC covers the type alone.
                final ByteArrayOutputStream end = new ByteArrayOutputStream();
                GatedCalls.writeByte(end, 73);
                GatedCalls.writeByte(end, 69);
                GatedCalls.writeByte(end, 78);
                GatedCalls.writeByte(end, 68);
                appendChunk(output, QueryHelper.toBytes(end));
            }
            final byte[] png = QueryHelper.toBytes(output);
            if (GuardedAccessors.guard() < 0) {
                return null;
            }
            final StringBuffer base64 = new StringBuffer();
            // Each pass consumes up to three bytes and emits four characters, so n bytes give 4 *
            // ceil(n / 3) characters.
            for (int i = 0; i < png.length;) {
                final int b1 = png[i++] & 255;
                final boolean hasB2 = i < png.length;
                final int b2 = hasB2 ? png[i++] & 255 : 0;
                final boolean hasB3 = i < png.length;
                final int b3 = hasB3 ? png[i++] & 255 : 0;
                FieldGuard.appendChar(base64, getAlphabet()[b1 >> 2]);
                FieldGuard.appendChar(base64, getAlphabet()[((b1 & 3) << 4) | (b2 >> 4)]);
                // A missing byte counts as 0 and its character becomes '='; for example, if only
                // the byte 255 remains, the indexes are 63 and 48, followed by two '='.
                FieldGuard.appendChar(base64, hasB2 ? getAlphabet()[((b2 & 15) << 2) | (b3 >> 6)] : '=');
                FieldGuard.appendChar(base64, hasB3 ? getAlphabet()[b3 & 63] : '=');
            }
            return GuardedAccessors.bufferToString(base64);
        } catch (Exception e) {
        }
        // Any failure above, as well as a null image, gives null instead of an exception.
        return null;
    }

    /**
     * Writes the most significant byte first; the first shift is unsigned, so a negative value
     * such as a CRC still yields a byte in 0 to 255.
     */
    private static void writeInt(final ByteArrayOutputStream out, final int value) {
        GatedCalls.writeByte(out, value >>> 24);
        GatedCalls.writeByte(out, (value >> 16) & 255);
        GatedCalls.writeByte(out, (value >> 8) & 255);
        GatedCalls.writeByte(out, value & 255);
    }

    /** Writes a chunk whose data starts with the 4-byte type: length, type and data, then the CRC-32. */
    private static void writeChunk(final ByteArrayOutputStream out, final byte[] data) {
        // The length counts only the data after the four type bytes, as PNG requires, while the
        // CRC below covers the type and the data.
        appendInt(out, data.length - 4);
        try {
            FieldAccessors.writeBytes(out, data);
        } catch (Exception e) {
        }
        // crc stays 0 when the guard test fails.
        int crc = 0;
        if (FieldGuards.guard() <= 0) {
            int value = -1;
            // Bitwise CRC-32 starting from all ones: each byte is XORed into the low bits, then
            // eight shifts apply the reflected polynomial 0xEDB88320, written as a signed int,
            // whenever the bit shifted out was 1; the final inversion gives the standard value.
            for (int i = 0; i < data.length; i++) {
                value ^= data[i] & 255;
                for (int bit = 0; bit < 8; bit++) {
                    value = (value & 1) != 0 ? (value >>> 1) ^ -306674912 : value >>> 1;
                }
            }
            crc = ~value;
        }
        appendInt(out, crc);
    }

    private static void writePixels(final ByteArrayOutputStream out, final int[] pixels, final int width, final int height) {
        final ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            // filter type "none" for each scanline
            GatedCalls.writeByte(raw, 0);
            for (int x = 0; x < width; x++) {
                final int pixel = pixels[(y * width) + x];
                // getRGB gives ARGB ints, so the bytes are reordered to R, G, B and then A; the
                // unsigned shift keeps alpha in 0 to 255.
                GatedCalls.writeByte(raw, (pixel >> 16) & 255);
                GatedCalls.writeByte(raw, (pixel >> 8) & 255);
                GatedCalls.writeByte(raw, pixel & 255);
                GatedCalls.writeByte(raw, pixel >>> 24);
            }
        }
        final byte[] rawData = QueryHelper.toBytes(raw);
        final byte[] compressed = GatedCalls.hashKey() <= 0 ? zlibStore(rawData) : null;
        final ByteArrayOutputStream idat = new ByteArrayOutputStream();
        GatedCalls.writeByte(idat, 73);
        GatedCalls.writeByte(idat, 68);
        GatedCalls.writeByte(idat, 65);
        GatedCalls.writeByte(idat, 84);
        try {
            FieldAccessors.writeBytes(idat, compressed);
        } catch (Exception e) {
        }
        // The buffer starts with the four type bytes, which writeChunk counts in the CRC but not
        // in the length.
        appendChunk(out, QueryHelper.toBytes(idat));
    }

    /** Wraps the data in a zlib stream of uncompressed deflate blocks followed by the Adler-32 checksum. */
    private static byte[] zlibStore(final byte[] data) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Two-byte zlib header; the deflate stream that follows uses only stored blocks.
        GatedCalls.writeByte(out, 120);
        GatedCalls.writeByte(out, 1);
        int offset = 0;
        while (offset < data.length) {
            // Stored blocks hold at most 65535 bytes; at 32768 per block, 70000 bytes split into
            // 32768, 32768 and 4464, and only the third block gets the final-block flag.
            final int blockSize = Accessors.minOf(32768, data.length - offset);
            final boolean last = offset + blockSize >= data.length;
            GatedCalls.writeByte(out, last ? 1 : 0);
            // LEN and then its one's complement NLEN, each little-endian, unlike the rest of the
            // PNG: 4464 gives 0x70, 0x11 and then 0x8F, 0xEE.
            GatedCalls.writeByte(out, blockSize & 255);
            GatedCalls.writeByte(out, (blockSize >> 8) & 255);
            GatedCalls.writeByte(out, (~blockSize) & 255);
            GatedCalls.writeByte(out, ((~blockSize) >> 8) & 255);
            try {
                if (FieldGuard.guard() <= 0) {
                    out.write(data, offset, blockSize);
                }
            } catch (Exception e) {
            }
            offset += blockSize;
        }
        // Adler-32 starts with A = 1 and B = 0 and keeps both sums modulo 65521; it covers the
        // uncompressed data, and empty data gives 1.
        int adlerA = 1;
        int adlerB = 0;
        int adler32 = 0;
        if (GuardedAccessors.guard() >= 0) {
            for (int i = 0; i < data.length; i++) {
                adlerA = (adlerA + (data[i] & 255)) % 65521;
                adlerB = (adlerB + adlerA) % 65521;
            }
            adler32 = (adlerB << 16) | adlerA;
        }
        appendInt(out, adler32);
        return QueryHelper.toBytes(out);
    }

    /**
     * Casts its Object arguments back, so callers must pass a ByteArrayOutputStream and a byte
     * array; nothing is written when the guard test fails.
     */
    private static void appendChunk(final Object out, final Object data) {
        if (QueryHelper.guard() <= 0) {
            writeChunk((ByteArrayOutputStream) out, (byte[]) data);
        }
    }

    private static char[] getAlphabet() {
        return QueryHelper.guard() <= 0 ? alphabet : null;
    }

    /**
     * Writes only when AccessGuard.guard() is negative; otherwise the four bytes are left out of
     * the stream.
     */
    private static void appendInt(final Object out, final int value) {
        if (AccessGuard.guard() < 0) {
            writeInt((ByteArrayOutputStream) out, value);
        }
    }
}
