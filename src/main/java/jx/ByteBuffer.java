/*
 * Wraps a byte array with a chosen byte order and passes both to typed buffer views. rd assembles
 * size bytes starting at pos into an unsigned value in that order.
 */
package jx;

public class ByteBuffer {
    byte[] data;
    boolean littleEndian;

    ByteBuffer(byte[] data) {
        this.data = data;
    }

    public static ByteBuffer wrap(byte[] data) {
        return new ByteBuffer(data);
    }

    public ByteBuffer order(ByteOrder order) {
        // The order defaults to big-endian because littleEndian starts false. Returning this
        // allows chaining.
        this.littleEndian = order.littleEndian;
        return this;
    }

    public IntBuffer asIntBuffer() {
        return new IntBuffer(data, littleEndian);
    }

    public LongBuffer asLongBuffer() {
        return new LongBuffer(data, littleEndian);
    }

    public ShortBuffer asShortBuffer() {
        return new ShortBuffer(data, littleEndian);
    }

    static long rd(byte[] data, int pos, int size, boolean littleEndian) {
        long v = 0;
        if (littleEndian) {
            // Bytes 01 02 read as 0x0201 here and as 0x0102 in the other branch.
            for (int i = size - 1; i >= 0; i--) {
                v = (v << 8) | (data[pos + i] & 0xffL);
            }
        } else {
            for (int i = 0; i < size; i++) {
                v = (v << 8) | (data[pos + i] & 0xffL);
            }
        }
        return v;
    }
}
