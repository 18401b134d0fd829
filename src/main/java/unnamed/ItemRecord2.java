package unnamed;

/**
 * Plain record of an item's kind, flags, level, size, label, owner and marker byte.
 */
public final class ItemRecord2 {
    public byte kind;
    public byte flags;
    public byte level;
    public int size;
    public String label;
    public ImageHolder owner;
    public byte marker;
}
