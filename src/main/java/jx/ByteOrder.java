/*
 * Two shared instances carry one flag that ByteBuffer reads; the private constructor allows no
 * others.
 */
package jx;

public final class ByteOrder {
    public static final ByteOrder BIG_ENDIAN = new ByteOrder(false);
    public static final ByteOrder LITTLE_ENDIAN = new ByteOrder(true);

    boolean littleEndian;

    private ByteOrder(boolean littleEndian) {
        this.littleEndian = littleEndian;
    }
}
