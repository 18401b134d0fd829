/*
 * Plain public-field holder pairing an int size with an Item array.
 */
package unnamed;

public final class Holder {
    public int size;
    public Item[] items;
}
