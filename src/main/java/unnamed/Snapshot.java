/*
 * Plain mutable record whose public fields callers set and read directly, unchecked.
 */
package unnamed;

public final class Snapshot {
    public byte level;
    public byte mode;
    public byte code;
    public long timestamp;
    public String name;
    public Detail value;
    public byte flags;
}
