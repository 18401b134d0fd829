package unnamed;

import main.ObjectAccessors2;

public final class ConfigTables
{
    public static LimitedVector LabelHolder;
    public static LimitedVector TimeFormatter;
    private static LimitedVector ShortStream;

    private static final short[] shortTable = new short[] {2749, 2702, 2733, 2733, 2703, 2730, 2751, 2730, 2082, 2072, 2101, 2087, 2080, 2065, 2098, 2098, 2623, 2567, 2604, 2622, 2572, 2607, 2607, 2664, 2623, 839, 781, 782, 782, 781, 779, 796, 780, 777, 796, 777, 839, 1832, 1891, 1894, 1907, 1894, 349, 279, 276, 276, 279, 273, 262, 278, 275, 262, 275, 349, 792, 862, 858, 848, 793, 839, 857, 848, 1738, 1693, 1824, 1898, 1897, 1897, 1898, 1900, 1915, 1899, 1902, 1915, 1902, 1824, 2811, 2736, 2741, 2720, 2741, 1547, 1601, 1602, 1602, 1601, 1607, 1616, 1600, 1605, 1616, 1605, 1547, 796, 858, 862, 852, 797, 835, 861, 852};

    // Each value is decoded from its own slice of the short table.
    static
    {
        // Each call passes the shared table, a start index, a length and a key, and the slices sit
        // end to end: 0..7, 8..15, then 16..22. Changing a length shifts every slice after it, so
        // its start must move too.
        ShortStream = new LimitedVector(TableDecoder.decode(getShortTable(), 0, 8, 2763));
        LabelHolder = new LimitedVector(ObjectAccessors2.decode(getShortTable(), 8, 8, 2132));
        TimeFormatter = new LimitedVector(SliceDecoder.decode(getShortTable(), 16, 7, 2633));
    }

    public ConfigTables()
    {
        scale = 0;
        elapsed = 0;
        // Indexes 0 to 4 stay 0 and indexes 5 to 9 are set to 1, so the mask splits ten levels
        // into two groups of five.
        int[] mask = new int[10];
        mask[5] = 1;
        mask[6] = 1;
        mask[7] = 1;
        mask[8] = 1;
        mask[9] = 1;
        levelMask = mask;
        // These four tables follow the same five-and-five split as levelMask, so index i in any of
        // them matches index i of the mask. Keep all of them ten long.
        intArrayA = new int[] {2, 2, 2, 2, 2, 3, 3, 3, 3, 3};
        heightTable = new int[] {4, 4, 4, 4, 4, 5, 5, 5, 5, 5};
        offsetXTable = new int[] {6, 6, 6, 6, 6, 7, 7, 7, 7, 7};
        intArrayC = new int[] {8, 8, 8, 8, 8, 9, 9, 9, 9, 9};
        active = false;
    }

    public int columns;
    public int columnCount;
    public int frameIndex;
    public int frameCount;
    public int frameIndex2;
    public int timer;
    public int delay;
    public int styleFlags;
    public int scale;
    public int elapsed;
    private boolean paused;
    private CommandDispatcher dispatcher;
    private int currentSprite;
    private int originY;
    private int advance;
    private int repeatCount;
    private boolean enabled = true;
    private int[] levelMask;
    private int[] intArrayA;
    private int[] heightTable;
    private int[] offsetXTable;
    private int[] intArrayC;
    private boolean active;

}
