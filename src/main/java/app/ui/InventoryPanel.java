/*
 * The inventory panel: the entries of its list (message -103, mode 0), the columns and rows of each
 * page of the character's inventory (message -100), its scroll offset and selection, the frame time
 * of the last page update, and a task that waits for the next page update.
 */
package app.ui;

public final class InventoryPanel {
    public static InventoryPanel instance = new InventoryPanel();
    public static long lastUpdate;
    public static Runnable pendingTask;

    public SyncVector entries = new SyncVector();
    /** One place for each page number a byte can carry. */
    public byte[] pageColumns = new byte[128];
    public byte[] pageRows = new byte[128];
    public int scrollOffset;
    public int selection;

    /** Orders the entries by the code of their item; entries with no item go last. */
    public final void sort() {
        for (int i = 1; i < entries.size(); i++) {
            Unit entry = (Unit) entries.elementAt(i);
            int j = i - 1;
            while (j >= 0 && codeOf((Unit) entries.elementAt(j)) > codeOf(entry)) {
                entries.setElementAt(entries.elementAt(j), j + 1);
                j--;
            }
            entries.setElementAt(entry, j + 1);
        }
    }

    private static int codeOf(Unit unit) {
        return unit.weapon == null ? Integer.MAX_VALUE : unit.weapon.itemCode;
    }

    /** Gives each entry its place in the list as its slot index. */
    public final void layout() {
        for (int i = 0; i < entries.size(); i++) {
            ((Unit) entries.elementAt(i)).index = i;
        }
    }

    /**
     * After a page update: each unit of the character's pages gets its slot on the page as its
     * index (the slot that item messages name), and the next frame redraws.
     */
    public final void refresh(Waypoint owner) {
        for (int p = 0; owner.pages != null && p < owner.pages.length; p++) {
            for (int i = 0; owner.pages[p] != null && i < owner.pages[p].length; i++) {
                if (owner.pages[p][i] != null) owner.pages[p][i].index = i;
            }
        }
        main.Controls.dirty = true;
    }
}
