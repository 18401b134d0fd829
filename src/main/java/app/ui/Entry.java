package app.ui;

/*
 * A row of a list drawn by GuardedAccess.drawEntry: its flag picks the font of the second line,
 * and amount is drawn at the far edge of the row.
 */
public class Entry {
    public byte flag;
    public int amount;

    public static int amountOf(Entry entry) {
        return entry.amount;
    }
}
