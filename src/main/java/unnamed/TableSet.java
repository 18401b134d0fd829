package unnamed;

/**
 * Plain holder of decoding tables; fields are public and uncopied.
 */
public final class TableSet {
    public short[][] lookupTable;
    public short[][] secondaryTable;
    public short[] offsets;
    public short[] baseValues;
    public short[] limits;
    public short[] permutation;
    public short minCode;
    public short maxCode;
    public int bitCount;
}
