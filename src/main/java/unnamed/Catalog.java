/*
 * Holds a row position into a table and reads back the value stored in that row.
 */
package unnamed;

public final class Catalog {
    public Header header;
    public int index;
    public Table table;
    public Frame frame;
    public boolean flag;

    public final int currentIndex() {
        // Fails unless table is set and index lies within table.rows.
        return table.rows[index].value;
    }
}
