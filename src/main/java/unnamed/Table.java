/*
 * Holds a public Slot3 array, null until a caller assigns it.
 */
package unnamed;

public final class Table {
    public Slot3[] entries;

    public Table() {
    }
}
