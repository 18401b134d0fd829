/*
 * Holds one item's text, count, size and flag values in public fields; the constructor fills every
 * field except visible, which keeps its default false, and stores both strings only after passing
 * them through TextHelper.transform.
 */
package unnamed;

public final class Entry {
    public String title;
    public String label;
    public int count;
    public boolean visible;

    public short id;
    public byte kind;
    public byte flag;
    public short width;
    public short height;
    public boolean enabled;

    public Entry(short id,
                 byte kind,
                 byte flag,
                 String title,
                 String label,
                 int count,
                 short width,
                 short height,
                 boolean enabled) {
        super();
        this.id = id;
        this.kind = kind;
        this.flag = flag;
        this.title = title;
        // Overwrites the raw title, so after construction the field holds only the transformed
        // value.
        this.title = TextHelper.transform(this.title);
        this.label = label;
        this.label = TextHelper.transform(this.label);
        this.count = count;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
    }
}
