/*
 * Reads ints in sequence from the byte array in the chosen byte order; pos counts ints, so each
 * read starts at byte pos*4.
 */
package jx;

public class IntBuffer {
  byte[] bytes;
  boolean littleEndian;
  int pos;

  IntBuffer(byte[] b, boolean le) {
    bytes = b;
    littleEndian = le;
  }

  public IntBuffer get(int[] out) {
    for (int i = 0; i < out.length; i++, pos++) out[i] = (int) ByteBuffer.rd(bytes, pos * 4, 4, littleEndian);
    return this;
  }
}
