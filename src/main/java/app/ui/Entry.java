package app.ui;

/*
 * A row of a list drawn by GuardedAccess.drawEntry (the app-world twin of unnamed.ShortCodec):
 * kind picks the layout, mode the font of the first line (0 plain, 1 accent, 2 large) and flag
 * the font of the second; name heads the row, names follow it, level is shown beside it and
 * amount (seconds elapsed) is drawn at the far edge.
 */
public class Entry {
    public String name;
    public String[] names;
    public byte mode;
    public byte kind;
    public byte flag;
    public int level;
    public int amount;

    /**
     * Blank placeholder: this encoded table is not in the first commit. Zeros, as long as the
     * largest slice its callers read.
     */
    public static short[] strings() {
        return new short[22];
    }

    public static int amountOf(Entry entry) {
        return entry.amount;
    }
}
