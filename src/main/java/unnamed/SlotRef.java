package unnamed;

// SlotRef — holds an index and a kind byte
public final class SlotRef {
    /**
     * Both fields start at zero and are set directly; nothing checks their range.
     */
    public int index;
    public byte kind;
}
