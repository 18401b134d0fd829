/*
 * Mutable pair of a count and an array of MapObject entries.
 */
package unnamed;

public final class EntryGroup {
    public int count;
    public MapObject[] entries;
}
