package game;

/** A table of keys and values. */
public class ShortTable {
    public short[] keys;
    public short[] values;
}
