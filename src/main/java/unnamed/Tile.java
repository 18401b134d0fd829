/*
 * Holds the index, kind, labels, size, flags, grid shape and position of one tile. The constructor
 * fills it once, and setBounds later moves it.
 */
package unnamed;

public final class Tile {
    public int index;
    public int size;
    public int anchor;
    public int padding;
    public int rows;
    public int cols;
    public int level;
    public int posX;
    public int posY;
    public String title;
    public String label;
    public short kind;
    public short flags;
    public long stamp;

    private static final short[] shortTable = {1962, 1977, 1983, 1941, 1970, 1978, 1971, 2044, 1983, 1972, 1973, 1977, 1970, 1960, 1966, 1961, 1971, 1970, 1979};

    public static short[] lookupShorts() {
        // Returns the table only when Cipher.check() is zero or more; otherwise it returns null.
        return (Cipher.check() >= 0) ? shortTable : null;
    }

    public Tile(int index, short kind, String title, String label, int size, short flags) {
        this.level = 1;
        // Passes all 19 table values, with key 2012, to Loader.load before any field is assigned.
        new BoundedVector(main.Loader.load(lookupShorts(), 0, 19, 2012));
        this.index = index;
        this.kind = (short) kind;
        this.title = title;
        this.label = label;
        this.flags = (short) flags;
        this.stamp = Cipher.currentTime();
        this.size = size;
        // When Cipher.check(this) returns zero or less, the requested size is replaced by 1, so a
        // size of 8 would become 1.
        if (Cipher.check(this) <= 0) {
            this.size = 1;
        }
        this.anchor = 0;
        this.padding = 0;
        // New tiles default to a 4-row by 6-column grid with no anchor or padding.
        this.rows = 4;
        this.cols = 6;
    }

    /**
     * Changes only the index and position; size, grid and labels keep their values.
     */
    public final void setBounds(int index, int x, int y) {
        this.index = index;
        this.posX = x;
        this.posY = y;
    }
}
