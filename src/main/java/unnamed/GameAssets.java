package unnamed;

import javax.microedition.lcdui.Image;

public final class GameAssets extends AbstractGameScreen {

    public static Cursor idleFrame;

    public static int tileSize;

    public static int gridWidth;

    public static int barWidth;

    public static int barHeight;

    public static LimitedVector history;

    public static LimitedVector queue;

    /**
     * Only one instance is held, and the other state is static, so the assets and settings are
     * shared by every user of this class rather than kept per screen.
     */
    private static GameAssets instance;

    private static boolean isPaused;

    private static Cursor selected;

    private static Cursor pendingFrame;

    /**
     * These images start as null, and nothing shown here loads them.
     */
    private static Image backgroundImage, cursorImage, bgImage, tileImage, buttonImage, arrowImage, itemImage, fontImage,
            buttonImage2, cloudImage, highlightImage, overlayImage, coinImage, bulletImage;

    private static Image[] buttonImages;

    private static int bufferSize;

    private static int lives;

    private static int maxHealth;

    private static int frameIndex;

    private static int frameHeight;

    private static int frameCount2;

    private static int titleCount;

    private static int scaleFactor;

    private static int[] emptyOffsets, emptyFrames;

    private static int[][] frameTable, levelTable;

    private static int[] offsetList;

    private static int spacing;

    private static final short[] encodedStrings = new short[] {

            2163, 2094, 2109, 2104, 2109, 2094, 2163, 2157, 2155, 2162, 2092, 2098, 2107, 569, 612, 631, 626, 631, 612, 569, 549, 568, 614, 632, 625, 2841, 2884, 2903, 2898, 2903, 2884, 2841, 2820, 2821, 2840, 2886, 2904, 2897, 3211, 3286, 3269, 3264, 3269, 3286, 3211, 3220, 3210, 3284, 3274, 3267, 3195, 3110, 3125, 3120, 3125, 3110, 3195, 3173, 3194, 3108, 3130, 3123, 590, 531, 512, 517, 512, 531, 590, 595, 591, 529, 527, 518, 2994, 3055, 3068, 3065, 3068, 3055, 2994, 2988, 2986, 2995, 3053, 3059, 3066, 1082, 1127, 1140, 1137, 1140, 1127, 1082, 1057, 1083, 1125, 1147, 1138, 2093, 2160, 2147, 2150, 2147, 2160, 2093, 2103, 2092, 2162, 2156, 2149, 2686, 2595, 2608, 2613, 2608, 2595, 2686, 2663, 2687, 2593, 2623, 2614, 3122, 3183, 3196, 3193, 3196, 3183, 3122, 3116, 3113, 3123, 3181, 3187, 3194, 888, 805, 822, 819, 822, 805, 888, 870, 866, 889, 807, 825, 816, 2901, 2824, 2843, 2846, 2843, 2824, 2901, 2891, 2892, 2900, 2826, 2836, 2845, 2462, 2499, 2512, 2517, 2512, 2499, 2462, 2432, 2441, 2463, 2497, 2527, 2518, 428, 497, 482, 487, 482, 497, 428, 434, 442, 429, 499, 493, 484, 2668, 2609, 2594, 2599, 2594, 2609, 2668, 2673, 2675, 2669, 2611, 2605, 2596, 1509, 1464, 1451, 1454, 1451, 1464, 1509, 1528, 1531, 1508, 1466, 1444, 1453, 2491, 2534, 2549, 2544, 2549, 2534, 2491, 2470, 2470, 2490, 2532, 2554, 2547, 1165, 1232, 1219, 1222, 1219, 1232, 1165, 2235, 2277, 2299, 2290, 2838, 2860, 2932, 3038, 2697, 2696, 2761, 440, 485, 500, 508, 507, 481, 440, 487, 500, 497, 500, 454, 502, 487, 440, 507, 480, 505, 505, 431, 437, 1777, 1705, 1708, 1720, 1777, 1710, 1725, 1720, 1725, 1679, 1727, 1710, 1777, 1714, 1705, 1712, 1712, 1766, 1788

    };

    private int tileN;

    private int[] offsets;

    private int columnCount;

    private int stepSize;

    /**
     * Starts at zero for each new instance, unlike the static counters, which keep their values
     * for as long as the class stays loaded.
     */
    private int count = 0;

    private ScriptSystem scriptSys;

    private int activeIndex = 0;

    private int originY = 0;

    private int cursorY;

    private int cursorX;

    private int cursorOffset;

    static {
        // Zero-length arrays are created once here, so code that needs an empty offset or frame
        // list can share these instead of allocating new ones or using null.
        emptyOffsets = new int[0];
        emptyFrames = new int[0];
        // offsets from -2 to 2 around a centre index
        int[] steps = new int[5];
        steps[0] = -2;
        steps[1] = -1;
        // Indices 3 and 4 mirror indices 1 and 0, keeping the offsets symmetric around the centre;
        // changing one side alone shifts the whole spread off centre.
        steps[3] = 1;
        steps[4] = 2;
        // steps[2] is never assigned and keeps Java's default of 0, so the table reads {-2, -1, 0,
        // 1, 2}; adding a centre entry is unnecessary.
        offsetList = steps;
    }

}
