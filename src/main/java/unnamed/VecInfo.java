/*
 * Holds mutable per-item metadata: identifying fields and a timestamp are set by the constructor,
 * while index, start and end can be reset together through setIndexes.
 */
package unnamed;

final public class VecInfo {

    public int index;
    /**
     * step starts at 1, while offset, position, start and end start at 0.
     */
    public int step = 1, offset, position, start, end;
    public int minSize;
    public int maxSize;
    public String label;
    public String description;
    public short code, kind;
    public long value;
    public int length;

    public VecInfo(int index, short code, String label, String description, int length, short kind) {
        // instance is created only for its constructor's side effects
        new TraceEntry("vecInfo chientruong");
        this.index = index;
        this.code = code;
        this.label = label;
        this.description = description;
        this.kind = kind;
        // Copies the timestamp once, so later changes to main.instance.timestamp do not reach this
        // object.
        this.value = main.instance.timestamp;
        this.length = length;
        // Zero or negative lengths become 1; for example, -3 becomes 1.
        if (this.length <= 0) {
            this.length = 1;
        }
        this.offset = 0;
        this.position = 0;
        this.minSize = 4;
        this.maxSize = 6;
    }

    /**
     * Overwrites the constructor's index and does not check that start is at most end.
     */
    public final void setIndexes(int index, int start, int end) {
        this.index = index;
        this.start = start;
        this.end = end;
    }
}
