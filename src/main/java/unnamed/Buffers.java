/*
 * Holds one byte array and two short arrays as public fields, with no logic.
 */
package unnamed;

public final class Buffers {
    public byte[] data;
    public short[] offsets;
    public short[] samples;
}
