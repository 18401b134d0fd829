package unnamed;

public final class CodeTables {

    private static final short[] shortTable = {634, 639, 615, 613, 608, 608};

    public static BoundedTable table;

    static {
        // built from the encoded shortTable
        table = new BoundedTable(Util.decode(getShortTable(),
                0, 6, 556));
    }

    public static void register(final Item table2) {
        Bridge.put(Shell.registry(),
                Lookup.keyFor(Util.idOf(table2)),
                table2);
    }

    public static short[] getShortTable() {
        if (Util.guard() >= 0) {
            return shortTable;
        }
        return null;
    }

    /**
     * Uses the same registry and key mapping as register, so an item registered with id n is
     * found.
     */
    public static Item lookup(final short n) {
        return (Item) Lookup.get(Shell.registry(), Lookup.keyFor(n));
    }
}
