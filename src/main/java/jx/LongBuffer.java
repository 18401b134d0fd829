/*
 * Reads longs in sequence from the byte array in the chosen byte order; pos counts longs, so each
 * read starts at byte pos*8.
 */
package jx;

public class LongBuffer {
  byte[] bytes;
  boolean littleEndian;
  int pos;

  LongBuffer(byte[] b, boolean le) {
    bytes = b;
    littleEndian = le;
  }

  public LongBuffer get(long[] out) {
    for (int i = 0; i < out.length; i++, pos++) out[i] = ByteBuffer.rd(bytes, pos * 8, 8, littleEndian);
    return this;
  }
}
