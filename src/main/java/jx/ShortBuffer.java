/*
 * Reads 16-bit values from a byte array in the chosen byte order through ByteBuffer.rd. pos counts
 * shorts, so the byte offset is pos*2.
 */
package jx;

public class ShortBuffer {
    byte[] bytes;
    boolean littleEndian;
    int pos;

    ShortBuffer(byte[] bytes, boolean littleEndian) {
        this.bytes = bytes;
        this.littleEndian = littleEndian;
    }

    public ShortBuffer get(short[] dst) {
        for (int i = 0; i < dst.length; i++) {
            dst[i] = (short) ByteBuffer.rd(bytes, pos * 2, 2, littleEndian);
            pos++;
        }
        return this;
    }
}
