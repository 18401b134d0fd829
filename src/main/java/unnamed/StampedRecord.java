package unnamed;

/**
 * Record of an id, a name, three short codes and a timestamp.
 */
public final class StampedRecord {
    public int id;
    public String name;
    public short code;
    public short kind;
    public short level;
    public long timestamp;

    /**
     * Stores arguments as given, unchecked; name may be null, and fields stay public and mutable.
     */
    public StampedRecord(final int id,
            final String name,
            final short code,
            final short kind,
            final short level,
            final long timestamp) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.kind = kind;
        this.level = level;
        this.timestamp = timestamp;
    }
}
