package unnamed;

public final class CodeRegistry {
    // Declared before codes so it is already set when the initializer below reads it.
    private static final short[] encoded = new short[]{862, 835, 850, 858, 791, 835, 850, 858, 839, 859, 854, 835, 850};

    /**
     * The length 13 matches the encoded array.
     */
    public static BoundedTable codes = new BoundedTable(Tables.wrap(encodedData(), 0, 13, 823));

    public static Audio lookup(short s) {
        return (Audio) Lookups.resolve(Tables.table(), Lookups.keyOf(s));
    }

    public static void register(Audio audio) {
        Dispatcher.install(Tables.table(), Lookups.keyOf(Tables.idOf(audio)), audio);
    }

    /**
     * Hands out the shared array, not a copy, and null unless getState() is negative.
     */
    public static short[] encodedData() {
        return Lookups.getState() < 0 ? encoded : null;
    }
}
