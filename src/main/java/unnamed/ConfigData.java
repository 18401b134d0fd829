/*
 * Plain mutable record of dimensions, style, title, offsets, timestamp, counts, mask, version,
 * flags and an enabled switch.
 */
package unnamed;

public final class ConfigData {
    public int width;
    public int height;
    public StateHolder style;
    public String title;
    public long offset;
    public long timestamp;
    public int length;
    public int count;
    public short mask;
    public short version;
    public int flags;
    public boolean enabled = false;
}
