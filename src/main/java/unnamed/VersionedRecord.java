package unnamed;

public final class VersionedRecord {
    public int code;
    /**
     * Starts empty rather than null, as does label below.
     */
    public String name = "";
    public int version;
    public String label = "";
    public int state;
    public int count = 0;
    public String description;
    public int limit = 50;
    public String tag;
    public int flags = 0;
    public int ordinal;
}
