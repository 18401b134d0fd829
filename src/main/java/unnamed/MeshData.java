/*
 * Holds position, index and flag arrays; every field starts null.
 */
package unnamed;

public final class MeshData {
    public short[] positions;
    public short[] indices;
    public byte[] flags;
}
