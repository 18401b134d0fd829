/*
 * Loads bitmap fonts from a sheet image and a binary table of glyph rectangles, then measures,
 * draws and word-wraps strings with them. A character is mapped to a glyph by its position in the
 * font's lookup string, and unknown characters fall back to glyph 0. Text can be drawn
 * left-aligned, right-aligned or centred. The shadowed variant first stamps two copies from a
 * second font's image, offset one pixel right and one pixel down. The static initializer decodes
 * resource paths and lookup strings from slices of charMap and builds the shared public font
 * instances. The private getters return a field only when their gate check passes, and otherwise
 * return null or 0.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

/**
 * The constructor is private, so instances come only from the static initializer below, and
 * callers reach them through the public static fields.
 */
public final class BitmapFont
{
    // pixel spacing added between glyph advances.
    private int                     spacing;
    /**
     * Holds the height of the last glyph read from the data stream, not the tallest one. For
     * heights 8, 8, 10 it ends as 10. An empty table or a failed read leaves it at 0.
     */
    private int                     lineHeight;
    /**
     * Glyph sheet image. It stays null when either gate check in the constructor fails, and
     * drawing then passes a null image to drawRegion.
     */
    private Image                   image;
    // characters in glyph order; a character's index here selects its glyph.
    private String                  name;
    // [x, y, width, height] per glyph.
    private int[][]                 glyphs;
    // path of the glyph sheet image.
    private String                  text;
    // encoded string table, decoded by offset, length and key.
    private static final short charMap[] = {814, 831, 822, 810, 894, 826, 831, 810, 831, 868, 2891, 2907, 2906, 2905,
            2904, 2911, 2910, 2909, 2908, 2899, 2898, 2880, 2886, 2881, 2902, 2892, 2868, 2900, 2885, 2887, 2903, 2901,
            2884, 2864, 2870, 2832, 2838, 2890, 2859, 2888, 2895, 2894, 2869, 2893, 2881, 2883, 2882, 2897, 2826, 2954,
            2955, 5576, 2952, 5578, 2953, 5582, 5580, 5570, 5568, 5574, 2664, 5572, 5594, 5592, 5598, 5596, 2825, 2824,
            2831, 2682, 2830, 2946, 2947, 5584, 5590, 5586, 2945, 5588, 5546, 5544, 5550, 5548, 2829, 2828, 2819, 2818,
            2950, 2951, 5538, 2626, 5536, 2817, 2816, 2823, 2822, 2821, 2820, 2968, 2969, 5540, 2974, 5542, 2975, 5562,
            5560, 5566, 5564, 5554, 2762, 5552, 5558, 5556, 5514, 5512, 2843, 2842, 2841, 2840, 2847, 2846, 2961, 2962,
            5516, 2562, 5518, 2779, 5506, 5504, 5510, 5508, 5530, 2845, 2835, 2834, 2966, 5528, 5532, 5522, 5534, 2833,
            2844, 2858, 2986, 2987, 5577, 2984, 5579, 2665, 5595, 5573, 5593, 5599, 5597, 2985, 5583, 5581, 5571, 5569,
            5575, 2857, 2856, 2863, 2683, 2862, 2978, 2979, 5585, 5591, 5587, 2977, 5589, 5547, 5545, 5551, 5549, 2861,
            2860, 2851, 2850, 2982, 2983, 5539, 2627, 5537, 2849, 2848, 2855, 2854, 2853, 2852, 3000, 3001, 5541, 3006,
            5543, 3007, 5563, 5561, 5567, 5565, 5555, 2763, 5553, 5559, 5557, 5515, 5513, 2875, 2874, 2873, 2872, 2879,
            2878, 2993, 2994, 5517, 2563, 5519, 2756, 5507, 5505, 5511, 5509, 5531, 2877, 2867, 2866, 2998, 5529, 5533,
            5523, 5535, 2865, 2876, 515, 577, 597, 586, 579, 578, 600, 515, 600, 589, 580, 579, 577, 589, 627, 539, 590,
            627, 606, 585, 584, 514, 604, 578, 587, 338, 272, 260, 283, 274, 275, 265, 338, 265, 284, 277, 274, 272,
            284, 290, 330, 287, 2023, 1957, 1969, 1966, 1959, 1958, 1980, 2023, 1980, 1961, 1952, 1959, 1957, 1961,
            1943, 2047, 1962, 1943, 1962, 1956, 1981, 1965, 2022, 1976, 1958, 1967, 741, 679, 691, 684, 677, 676, 702,
            741, 702, 683, 674, 677, 679, 683, 661, 765, 680, 1181, 1247, 1227, 1236, 1245, 1244, 1222, 1181, 1222,
            1235, 1242, 1245, 1247, 1235, 1261, 1157, 1232, 1261, 1221, 1242, 1243, 1222, 1239, 1180, 1218, 1244, 1237,
            735, 669, 649, 662, 671, 670, 644, 735, 644, 657, 664, 671, 669, 657, 687, 711, 658, 3047, 2981, 2993, 2990,
            2983, 2982, 3004, 3047, 3004, 2985, 2976, 2983, 2981, 2985, 2967, 3071, 2986, 2967, 2993, 2989, 2980, 2980,
            2983, 3007, 3046, 3000, 2982, 2991, 1142, 1076, 1056, 1087, 1078, 1079, 1069, 1142, 1069, 1080, 1073, 1078,
            1076, 1080, 1030, 1134, 1083, 2028, 1966, 1978, 1957, 1964, 1965, 1975, 2028, 1975, 1954, 1963, 1964, 1966,
            1954, 1948, 2036, 1953, 1948, 1978, 1958, 1967, 1967, 1964, 1972, 2029, 1971, 1965, 1956, 1726, 1788, 1768,
            1783, 1790, 1791, 1765, 1726, 1765, 1776, 1785, 1790, 1788, 1776, 1742, 1702, 1779, 1295, 1357, 1369, 1350,
            1359, 1358, 1364, 1295, 1364, 1345, 1352, 1359, 1357, 1345, 1407, 1303, 1346, 1407, 1346, 1362, 1359, 1367,
            1358, 1294, 1360, 1358, 1351, 562, 624, 612, 635, 626, 627, 617, 562, 617, 636, 629, 626, 624, 636, 578,
            554, 639, 2790, 2724, 2736, 2735, 2726, 2727, 2749, 2790, 2749, 2728, 2721, 2726, 2724, 2728, 2710, 2814,
            2731, 2710, 2734, 2747, 2732, 2732, 2727, 2811, 2791, 2745, 2727, 2734, 2490, 2552, 2540, 2547, 2554, 2555,
            2529, 2490, 2529, 2548, 2557, 2554, 2552, 2548, 2506, 2466, 2551, 1020, 958, 938, 949, 956, 957, 935, 1020,
            935, 946, 955, 956, 958, 946, 908, 996, 945, 908, 948, 929, 950, 950, 957, 1021, 931, 957, 948, 382, 316,
            296, 311, 318, 319, 293, 382, 293, 304, 313, 318, 316, 304, 270, 358, 307, 557, 623, 635, 612, 621, 620,
            630, 557, 630, 611, 618, 621, 623, 611, 605, 565, 608, 605, 612, 621, 609, 631, 625, 556, 626, 620, 613,
            2863, 2925, 2937, 2918, 2927, 2926, 2932, 2863, 2932, 2913, 2920, 2927, 2925, 2913, 2911, 2871, 2914, 2157,
            2095, 2107, 2084, 2093, 2092, 2102, 2157, 2102, 2083, 2090, 2093, 2095, 2083, 2077, 2165, 2080, 2077, 2103,
            2092, 2084, 2093, 2081, 2103, 2097, 2156, 2098, 2092, 2085, 946, 1008, 996, 1019, 1010, 1011, 1001, 946,
            1001, 1020, 1013, 1010, 1008, 1020, 962, 938, 1023, 2663, 2597, 2609, 2606, 2599, 2598, 2620, 2663, 2620,
            2601, 2592, 2599, 2597, 2601, 2583, 2687, 2662, 2616, 2598, 2607, 2592, 2658, 2678, 2665, 2656, 2657, 2683,
            2592, 2683, 2670, 2663, 2656, 2658, 2670, 2640, 2616, 783, 845, 857, 838, 847, 846, 852, 783, 852, 833, 840,
            847, 845, 833, 895, 791, 895, 834, 844, 853, 837, 785, 782, 848, 846, 839, 2158, 2092, 2104, 2087, 2094,
            2095, 2101, 2158, 2101, 2080, 2089, 2094, 2092, 2080, 2078, 2166, 2268, 2206, 2186, 2197, 2204, 2205, 2183,
            2268, 2183, 2194, 2203, 2204, 2206, 2194, 2220, 2244, 2220, 2196, 2177, 2198, 2198, 2205, 2241, 2269, 2179,
            2205, 2196, 2570, 2632, 2652, 2627, 2634, 2635, 2641, 2570, 2641, 2628, 2637, 2634, 2632, 2628, 2682, 2578,
            381, 319, 299, 308, 317, 316, 294, 381, 294, 307, 314, 317, 319, 307, 269, 357, 269, 299, 311, 318, 318,
            317, 293, 380, 290, 316, 309, 1420, 1486, 1498, 1477, 1484, 1485, 1495, 1420, 1495, 1474, 1483, 1484, 1486,
            1474, 1532, 1428, 959, 1021, 1001, 1014, 1023, 1022, 996, 959, 996, 1009, 1016, 1023, 1021, 1009, 975, 935,
            975, 1015, 994, 1013, 1001, 958, 992, 1022, 1015, 2318, 2380, 2392, 2375, 2382, 2383, 2389, 2318, 2389,
            2368, 2377, 2382, 2380, 2368, 2430, 2326, 695, 757, 737, 766, 759, 758, 748, 695, 748, 761, 752, 759, 757,
            761, 711, 687, 711, 746, 765, 764, 694, 744, 758, 767, 2779, 2713, 2701, 2706, 2715, 2714, 2688, 2779, 2688,
            2709, 2716, 2715, 2713, 2709, 2731, 2755, 1280, 1346, 1366, 1353, 1344, 1345, 1371, 1280, 1371, 1358, 1351,
            1344, 1346, 1358, 1392, 1304, 1392, 1357, 1347, 1370, 1354, 1281, 1375, 1345, 1352, 2877, 2943, 2923, 2932,
            2941, 2940, 2918, 2877, 2918, 2931, 2938, 2941, 2943, 2931, 2893, 2853, 1533, 1471, 1451, 1460, 1469, 1468,
            1446, 1533, 1446, 1459, 1466, 1469, 1471, 1459, 1421, 1509, 1421, 1461, 1440, 1463, 1463, 1468, 1532, 1442,
            1468, 1461, 1160, 1226, 1246, 1217, 1224, 1225, 1235, 1160, 1235, 1222, 1231, 1224, 1226, 1222, 1272, 1168,
            604, 542, 522, 533, 540, 541, 519, 604, 519, 530, 539, 540, 542, 530, 556, 580, 556, 516, 539, 538, 519,
            534, 605, 515, 541, 532, 2184, 2250, 2270, 2241, 2248, 2249, 2259, 2184, 2259, 2246, 2255, 2248, 2250, 2246,
            2296, 2192, 1682, 1744, 1732, 1755, 1746, 1747, 1737, 1682, 1737, 1756, 1749, 1746, 1744, 1756, 1762, 1669,
            1759, 1683, 1741, 1747, 1754, 2200, 2266, 2254, 2257, 2264, 2265, 2243, 2200, 2243, 2262, 2271, 2264, 2266,
            2262, 2280, 2191, 2261, 2093, 2109, 2108, 2111, 2110, 2105, 2104, 2107, 2106, 2101, 2100, 2086, 2080, 1007,
            941, 953, 934, 943, 942, 948, 1007, 942, 949, 941, 930, 933, 946, 927, 953, 933, 940, 940, 943, 951, 1006,
            944, 942, 935, 2659, 2593, 2613, 2602, 2595, 2594, 2616, 2659, 2594, 2617, 2593, 2606, 2601, 2622, 3094,
            3078, 3079, 3076, 3077, 3074, 3075, 3072, 3073, 3086, 3087, 3101, 3099, 1689, 1755, 1743, 1744, 1753, 1752,
            1730, 1689, 1752, 1731, 1755, 1748, 1747, 1732, 1769, 1732, 1747, 1746, 1688, 1734, 1752, 1745, 1004, 942,
            954, 933, 940, 941, 951, 1004, 941, 950, 942, 929, 934, 945, 2442, 2458, 2459, 2456, 2457, 2462, 2463, 2460,
            2461, 2450, 2451, 2433, 2439, 2724, 2790, 2802, 2797, 2788, 2789, 2815, 2724, 2789, 2814, 2790, 2793, 2798,
            2809, 2772, 2796, 2809, 2798, 2798, 2789, 2725, 2811, 2789, 2796, 1655, 1589, 1569, 1598, 1591, 1590, 1580,
            1655, 1590, 1581, 1589, 1594, 1597, 1578, 2703, 2719, 2718, 2717, 2716, 2715, 2714, 2713, 2712, 2711, 2710,
            2692, 2690, 3185, 3123, 3111, 3128, 3121, 3120, 3114, 3185, 3120, 3115, 3123, 3132, 3131, 3116, 3073, 3129,
            3116, 3135, 3111, 3184, 3118, 3120, 3129, 2438, 2500, 2512, 2511, 2502, 2503, 2525, 2438, 2503, 2524, 2500,
            2507, 2508, 2523, 2545, 2529, 2528, 2531, 2530, 2533, 2532, 2535, 2534, 2537, 2536, 2554, 2556, 1113, 1051,
            1039, 1040, 1049, 1048, 1026, 1113, 1048, 1027, 1051, 1044, 1043, 1028, 1065, 1049, 1028, 1047, 1048, 1041,
            1043, 1112, 1030, 1048, 1041, 1315, 1377, 1397, 1386, 1379, 1378, 1400, 1315, 1378, 1401, 1377, 1390, 1385,
            1406, 2688, 2746, 2719, 2712, 2707};

    /**
     * Built with spacing -1, so each advance is the glyph width minus one. A glyph 6 wide
     * therefore advances 5 pixels.
     */
    public static BitmapFont        fontOffsetA;
    /**
     * Unlike the fonts built from sheetPath, this font gets its own decoded lookup string as the
     * first constructor argument.
     */
    public static BitmapFont        fontOffsetB;

    /**
     * Each of these seven fonts is built from the shared sheetPath lookup string with spacing 0,
     * and each has its own image and data resource.
     */
    public static BitmapFont        fontFamilyA;
    public static BitmapFont        fontFamilyB;
    public static BitmapFont        fontFamilyC;
    public static BitmapFont        fontFamilyD;
    public static BitmapFont        fontFamilyE;
    public static BitmapFont        fontFamilyF;
    public static BitmapFont        fontFamilyG;

    public static BitmapFont        fontMenuA;
    public static BitmapFont        fontMenuB;
    public static BitmapFont        fontMenuC;
    public static BitmapFont        fontMenuD;
    public static BitmapFont        fontMenuE;
    public static BitmapFont        fontMenuF;
    public static BitmapFont        fontMenuG;
    public static BitmapFont        fontMenuH;
    public static BitmapFont        fontMenuI;
    public static BitmapFont        fontMenuJ;
    public static BitmapFont        fontMenuK;
    public static BitmapFont        fontMenuL;
    public static BitmapFont        fontMenuM;
    public static BitmapFont        fontMenuN;
    public static BitmapFont        fontMenuO;
    public static BitmapFont        fontMenuP;
    public static BitmapFont        fontMenuQ;
    public static BitmapFont        fontMenuR;
    public static BitmapFont        fontMenuS;

    /**
     * Assigned from GameAccessors.resolveAltFont() after all the directly constructed fonts exist.
     */
    public static BitmapFont        defaultFont;

    /**
     * These four fonts have their own lookup strings. They are published only through the
     * fontFallback fields, and only when the matching gate check passes.
     */
    private static BitmapFont       fallbackA;
    private static BitmapFont       fontTinyB;
    private static BitmapFont       fontTinyC;
    private static BitmapFont       fontTinyD;

    /**
     * The fields A to D alias the private fonts above, or stay null when their gate check fails. E
     * comes from GameAccessors.resolveFont().
     */
    public static BitmapFont        fontFallbackA;
    public static BitmapFont        fontFallbackB;
    public static BitmapFont        fontFallbackC;
    public static BitmapFont        fontFallbackD;
    public static BitmapFont        fontFallbackE;

    /**
     * Decoded once in the static initializer. It is passed as the first constructor argument, the
     * character lookup string, to every fontFamily font, to the directly built fontMenu fonts and
     * to fontOffsetA.
     */
    private static String           sheetPath;

    /**
     * The first argument becomes the character lookup string (name), the second is the image path
     * (text), and the third names the glyph-table resource read here. Glyph i is drawn for the
     * character at index i of the lookup string, so the string and the table must list glyphs in
     * the same order.
     */
    private BitmapFont(
    final String sheetPath,
    final String text,
    final String dataPath,
    final int spacing) {
        // Any exception during construction is caught here and printed, so the object is still
        // created. Its glyphs may be null or only partly filled, and later lookups would then fail
        // with a NullPointerException.
        try {
            name = sheetPath;
            this.spacing = spacing;
            this.text = text;
            String imagePath;
            // The image path is used only when this gate check passes; otherwise null is handed to
            // the loader.
            if (GameAccessor.gateValue() <= 0) {
                imagePath = this.text;
            } else {
                imagePath = null;
            }
            Image image;
            // The sheet is loaded only when this second, independent gate check also passes, so
            // image can be null even when imagePath was set.
            if (StateAccessors.gateValue() > 0) {
                image = GameUtil.loadImageSafe(imagePath);
            } else {
                image = null;
            }
            this.image = image;
            // Declared before the inner try so the finally block can hand it to closeStream even
            // when opening the resource throws and it is still null.
            DataInputStream is = null;
            try{
                is = new DataInputStream(AppContext.openResource(dataPath));
                // each glyph: x, y, width, height
                final int glyphCount = StateAccessors.readValue(is);
                glyphs = new int[glyphCount][];
                // Each field access goes through getGlyphs(this). If that gate check fails it
                // returns null, the first access throws, and the error is reported by the outer
                // catch.
                for (int i = 0; i < getGlyphs(this).length; i++) {
                    getGlyphs(this)[i] = new int[4];
                    getGlyphs(this)[i][0] = StateAccessors.readValue(is);
                    getGlyphs(this)[i][1] = StateAccessors.readValue(is);
                    getGlyphs(this)[i][2] = StateAccessors.readValue(is);
                    getGlyphs(this)[i][3] = StateAccessors.readValue(is);
                    // Overwritten on every iteration, so only the final glyph's height survives.
                    lineHeight = getGlyphs(this)[i][3];
                }
            } finally {
                // the stream is closed whether or not reading succeeds
                try {
                    BitWriter.closeStream(is);
                } catch (IOException closeError) {
                    // Close failures are only printed, so a glyph table that was read fully is
                    // kept.
                    GameAccessors.printThrowable(closeError);
                }
            }
        } catch (Exception e) {
            GameAccessors.printThrowable(e);
            // The printed message is the decoded slice at offset 0, length 10, followed by the
            // image path of the font that failed.
            GameAccessor.printLine(
                    GameAccessor.getOutStream(),
                    GuardedAccessors.concat(
                            ArrayUtil.decodeString(
                            BitmapFont.getCharMap(), 0, 10, 862),
                        GameAccessors.valueOfString(text)));
        }
    }

    /**
     * The lookup string is returned only when the gate hash is negative. Otherwise the character
     * lookups receive null in place of the string.
     */
    private static String getName(
    final BitmapFont font) {
        String ret = GameAccessors.getGateHash() < 0 ?
                font.name : null;
        return ret;
    }

    /**
     * Copies the source rectangle (x, y, width, height) of the sheet to anchorX, anchorY with
     * transform 0 and anchor value 20. Under MIDP Graphics anchors, 20 is TOP (16) plus LEFT (4),
     * which places each glyph by its top-left corner.
     */
    private static void drawGlyphImage(
            final CanvasHelper g,
            final Object image,
            final int x,
            final int y,
            final int width,
            final int height,
            final int paletteIndex,
            final int anchorX,
            final int anchorY,
            final int anchor) {
        if (AppContext.gateValue() >= 0) {
            ((CanvasHelper)g)
                    .drawRegion(
                    (Image)image,
                    x, y, width, height, 0, anchorX, anchorY, 20);
        }
    }

    /**
     * The image is returned when AppContext.gateValue() is zero or more, and null otherwise.
     */
    private static Image getImage(
    final BitmapFont font) {
        Image ret = AppContext.gateValue() >= 0 ?
                font.image : null;
        return ret;
    }

    /**
     * The glyph table is returned only for a strictly positive gate value. Every caller indexes
     * the result directly, so a null here ends in a NullPointerException.
     */
    private static int[][] getGlyphs(
    final BitmapFont font) {
        int[][] ret = GuardedAccessors.gateValue() > 0 ?
                    font.glyphs : null;
        return ret;
    }

    /**
     * Used by the static initializer so every font built from the shared lookup string reads it
     * through the same gate.
     */
    private static String getSheetPath(){
        String ret = AppContext.gateValue() >= 0 ?
                BitmapFont.sheetPath : null;
        return ret;
    }

    /**
     * Every decode call in this class reads a slice of this array given by offset and length. The
     * slices lie back to back: offset 0 with length 10 ends at 10, where the sheetPath slice of
     * 224 begins and ends at 234.
     */
    private static short[] getCharMap(){
        short[] ret = ArrayUtil.gateValue() < 0 ?
                BitmapFont.charMap : null;
        return ret;
    }

    /**
     * When the gate check fails this returns 0, so advances become the bare glyph widths.
     */
    private static int getSpacing(
    final BitmapFont font) {
        int ret = GuardedAccessors.gateValue() > 0 ?
                font.spacing : 0;
        return ret;
    }

    /**
     * This is the height of the last glyph in the table. It returns 0 when the gate check fails.
     */
    public final int getLineHeight() {
        return GuardedAccessors.gateValue() > 0 ?
                this.lineHeight : 0;
    }

    /**
     * Sums width plus spacing for every character, including after the last one. Unknown
     * characters count as glyph 0. With widths 5 and 6 and spacing -1, "ab" measures 4 + 5 = 9. An
     * empty string measures 0.
     */
    public final int getTextWidth(
    final String nl_text) {
        int width = 0;
        for (int i = 0; i < GameAccessor.length(nl_text); ++i) {
            int index;
            if ((index = GameAccessor.indexOf(
                    getName(this),
                    GuardedAccessors.charAt(
                            nl_text, i))) == -1)
                    index = 0;
            width += (getGlyphs(this)[index][2] + getSpacing(this));
        }
        return width;
    }

    /**
     * Passes anchor 2 to GameAccessor.drawAligned. In drawAlignedText, that value falls to the
     * centring branch.
     */
    public final void drawText(
    final CanvasHelper g,
    final String text,
    final int x,
    final int y) {
        GameAccessor.drawAligned(this, g, text, x, y, 2);
    }

    /**
     * Draws one glyph per character from left to right, advancing by the same width plus spacing
     * that the width calculation uses.
     */
    public final void drawAlignedText(
    final CanvasHelper g,
    final String text,
    final int x,
    final int y,
    // 0 = left, 1 = right, anything else = centred on x
    final int anchor) {
        int renderX = x;
        final int length = GameAccessor.length(text);
        // The start position is derived from the anchor. With a text width of 40 at x = 100,
        // anchor 0 starts at 100, anchor 1 starts at 60, and any other value starts at 80.
        switch (anchor) {
            case 0: {
                break;
            }
            case 1: {
                renderX -= GuardedAccessors.textWidth(this, text);
                break;
            }
            default: {
                // The right shift halves the width and rounds down, so a width of 41 shifts the
                // start left by 20.
                renderX -= (GuardedAccessors.textWidth(this, text) >> 1);
                break;
            }
        }
        for (int i = 0; i < length; ++i) {
            int whichGlyph;
            // A character missing from the lookup string is drawn as glyph 0 rather than skipped,
            // so it still takes up space.
            if ((whichGlyph = GameAccessor.indexOf(
                    getName(this),
                    GuardedAccessors.charAt(text, i))) == -1) {
                whichGlyph = 0;
            }
            if (whichGlyph >= 0) {
                drawGlyphImage(
                    g, getImage(this),
                    getGlyphs(this)[whichGlyph][0], getGlyphs(this)[whichGlyph][1],
                    getGlyphs(this)[whichGlyph][2], getGlyphs(this)[whichGlyph][3],
                    0,
                    renderX,
                    y,
                    20);
            }
            // The pen moves by the glyph's width plus spacing, matching getTextWidth, so right and
            // centre alignment line up with what is drawn.
            renderX += (getGlyphs(this)[whichGlyph][2] + getSpacing(this));
        }
    }

    /**
     * Anchoring and advances are computed from this font, while the shadow pixels come from
     * secondFont's image at this font's rectangles. The two sheets must therefore place their
     * glyphs identically.
     */
    public final void drawShadowedText(
    final CanvasHelper g,
    final String nl_text,
    int x,
    final int y,
    final int anchor,
    final BitmapFont secondFont) {
        final int length = GameAccessor.length(nl_text);
        switch (anchor) {
            case 0: {
                break;
            }
            case 1: {
                // Alignment uses this font's width only, so the one-pixel shadow offsets are not
                // counted in the measured width.
                x -= GuardedAccessors.textWidth(this, nl_text);
                break;
            }
            default: {
                x -= (GuardedAccessors.textWidth(this, nl_text) >> 1);
                break;
            }
        }
        for (int i = 0; i < length; ++i) {
            int glyphIndex;
            if ((glyphIndex = GameAccessor.indexOf(
                    getName(this),
                    GuardedAccessors.charAt(nl_text, i))) == -1) {
                glyphIndex = 0;
            }
            if (glyphIndex >= 0) {
                // When skipShadows() returns true, only the main glyph is drawn.
                if (!GameAccessors.skipShadows()) {
                    // shadow from the second font's sheet, offset right and down
                    drawGlyphImage(
                        g, getImage(secondFont),
                        getGlyphs(this)[glyphIndex][0], getGlyphs(this)[glyphIndex][1],
                        getGlyphs(this)[glyphIndex][2], getGlyphs(this)[glyphIndex][3],
                        0, x + 1, y, 20);
                    drawGlyphImage(
                        g, getImage(secondFont),
                        getGlyphs(this)[glyphIndex][0], getGlyphs(this)[glyphIndex][1],
                        getGlyphs(this)[glyphIndex][2], getGlyphs(this)[glyphIndex][3],
                        0, x, y + 1, 20);
                }
                // The main glyph is drawn after both shadow copies so it sits on top of them.
                drawGlyphImage(
                    g, getImage(this),
                    getGlyphs(this)[glyphIndex][0], getGlyphs(this)[glyphIndex][1],
                    getGlyphs(this)[glyphIndex][2], getGlyphs(this)[glyphIndex][3],
                    0, x, y, 20);
            }
            // The parameter x is reused as the pen position, so each glyph advances from where the
            // previous one ended.
            x += (getGlyphs(this)[glyphIndex][2] + getSpacing(this));
        }
    }

    /**
     * Passes anchor 2, the centring value in drawShadowedText, along with secondFont as the shadow
     * source.
     */
    public final void drawTextWithFont(
    final CanvasHelper g,
    final String text,
    final int x,
    final int y,
    final BitmapFont secondFont) {
        GameAccessors.drawShadowed(this, g, text, x, y, 2, secondFont);
    }

    /**
     * Splits text into lines no wider than width pixels. It breaks at newline or backspace
     * characters, and otherwise at the last space of an overflowing line. With no space, the line
     * breaks before the last character.
     */
    public final String[] wrapText(
    final String nl_text,
    final int width) {
        BoundedVector lines = new BoundedVector(
                ArrayUtil.decodeString(
                BitmapFont.getCharMap(), 1338, 5, 2806));
        String currentLine = BitWriter.emptyString();
        for (int i = 0; i < GameAccessor.length(nl_text); ++i) {
            // A forced break always emits the current line, even an empty one. Two consecutive
            // newlines therefore produce an empty line.
            if (GuardedAccessors.charAt(nl_text, i) == '\n'
                || GuardedAccessors.charAt(nl_text, i) == '\b') {
                GuardedAccessors.addElementTo(lines, currentLine);
                currentLine = BitWriter.emptyString();
            }
            else {
                // The candidate line is the current line plus this character. It is measured
                // before being accepted.
                String lastLine = StateAccessors.bufferToString(GuardedAccessors.append(
                                new StringBuffer(
                                GameAccessors.valueOfString(
                                currentLine)),
                                GuardedAccessors.charAt(nl_text, i)));
                // When the candidate is too wide, the search for a break point runs backwards from
                // its last character.
                if (GuardedAccessors.textWidth(this, lastLine) > width) {
                    // break at the last space, or before the last character if there is none
                    int newWhiteSpace = GameAccessor.length(lastLine) - 1;
                    for (int j = newWhiteSpace; j >= 0; --j) {
                        if (GuardedAccessors.charAt(lastLine, j) == ' ') {
                            newWhiteSpace = j;
                            break;
                        }
                    }
                    if (newWhiteSpace < 0) {
                        newWhiteSpace = GameAccessor.length(lastLine) - 1;
                    }
                    // Everything before the break index is emitted. A space at the break point is
                    // dropped from both lines.
                    GuardedAccessors.addElementTo(
                            lines,
                            StateAccessors.substring(
                            lastLine, 0, newWhiteSpace));
                    // Rewinds i so the characters after the break are processed again. For "ab cd"
                    // overflowing at 'd', the line is 5 long with a space at 2: "ab" is emitted, i
                    // moves from 4 back to 2, and the loop resumes at 'c' with an empty line,
                    // finally giving "ab" and "cd".
                    i -= ((GameAccessor.length(lastLine) - newWhiteSpace) - 1);
                    // After a space break the next line restarts empty. After a break with no
                    // space, the overflowing character carries over. For example, "abcd" where
                    // only "abc" fits emits "abc" and continues with "d".
                    lastLine = GuardedAccessors.charAt(lastLine, newWhiteSpace) == ' '
                            ? BitWriter.emptyString()
                            : StateAccessors.substring(lastLine, newWhiteSpace, GameAccessor.length(lastLine));
                }
                currentLine = lastLine;
                // The final line is added only at the last character, and only if it is not blank
                // after trimming. Trailing spaces therefore add no extra line, and an empty input
                // yields an empty array.
                if (i == (GameAccessor.length(nl_text) - 1)) {
                    if (!AppContext.stringEquals(
                            ArrayUtil.trim(
                            currentLine),
                            BitWriter.emptyString())) {
                        GuardedAccessors.addElementTo(lines, currentLine);
                    }
                }
            }
        }
        // Copies the collected lines, in order, into a plain String array for the caller.
        final String[] textLines = new String[GameAccessor.size(lines)];
        for (int k = 0; k < GameAccessor.size(lines); ++k) {
            textLines[k] = StateAccessors.asString(
                    ArrayUtil.elementAt(lines, k));
        }
        return textLines;
    }

    static {
        GuardedAccessors.prepare(75);
        // Every font is built only when this gate check passes. Otherwise every static font field
        // stays null.
        if (AppContext.gateValue() >= 0) {
            // sheetPath is decoded before any font because the following constructors read it
            // through getSheetPath().
            BitmapFont.sheetPath = AppContext.decodeString(
                    BitmapFont.getCharMap(), 10, 224, 2923);
            // Each font takes two consecutive slices after the lookup string: the image path, then
            // the glyph-data resource path.
            BitmapFont.fontFamilyA = new BitmapFont(
                    getSheetPath(),
                    BitWriter.decodeString(BitmapFont.getCharMap(), 234, 25, 556),
                    StringUtil.decodeString(BitmapFont.getCharMap(), 259, 17, 381),
                    0);
            BitmapFont.fontFamilyB = new BitmapFont(
                    getSheetPath(),
                    BitWriter.decodeString(BitmapFont.getCharMap(), 276, 26, 1992),
                    StringUtil.decodeString(BitmapFont.getCharMap(), 302, 17, 714),
                    0);
            BitmapFont.fontFamilyC = new BitmapFont(
                    getSheetPath(),
                    StateAccessors.decodeString(BitmapFont.getCharMap(), 319, 27, 1202),
                    StateAccessors.decodeString(BitmapFont.getCharMap(), 346, 17, 752),
                    0);
            BitmapFont.fontFamilyD = new BitmapFont(
                    getSheetPath(),
                    GameAccessor.decodeString(BitmapFont.getCharMap(), 363, 28, 3016),
                    StringUtil.decodeString(BitmapFont.getCharMap(), 391, 17, 1113),
                    0);
            BitmapFont.fontFamilyE = new BitmapFont(
                    getSheetPath(),
                    GuardedAccessors.decodeString(BitmapFont.getCharMap(), 408, 28, 1987),
                    GuardedAccessors.decodeString(BitmapFont.getCharMap(), 436, 17, 1681),
                    0);
            BitmapFont.fontFamilyF = new BitmapFont(
                    getSheetPath(),
                    AppContext.decodeString(BitmapFont.getCharMap(), 453, 27, 1312),
                    AppContext.decodeString(BitmapFont.getCharMap(), 480, 17, 541),
                    0);
            BitmapFont.fontFamilyG = new BitmapFont(
                    getSheetPath(),
                    AppContext.decodeString(BitmapFont.getCharMap(), 497, 28, 2761),
                    StringUtil.decodeString(BitmapFont.getCharMap(), 525, 17, 2453),
                    0);
            BitmapFont.fontMenuG = new BitmapFont(
                    getSheetPath(),
                    ArrayUtil.decodeString(BitmapFont.getCharMap(), 542, 27, 979),
                    GameAccessor.decodeString(BitmapFont.getCharMap(), 569, 17, 337),
                    0);
            BitmapFont.fontMenuF = new BitmapFont(
                    getSheetPath(),
                    AppContext.decodeString(BitmapFont.getCharMap(), 586, 27, 514),
                    GameAccessor.decodeString(BitmapFont.getCharMap(), 613, 17, 2816),
                    0);
            BitmapFont.fontMenuJ = new BitmapFont(
                    getSheetPath(),
                    BitWriter.decodeString(BitmapFont.getCharMap(), 630, 29, 2114),
                    StateAccessors.decodeString(BitmapFont.getCharMap(), 659, 17, 925),
                    0);
            BitmapFont.fontMenuK = new BitmapFont(
                    getSheetPath(),
                    GuardedAccessors.decodeString(BitmapFont.getCharMap(), 676, 20, 2632),
                    StateAccessors.decodeString(BitmapFont.getCharMap(), 696, 16, 2575),
                    0);
            BitmapFont.fontMenuL = new BitmapFont(
                    getSheetPath(),
                    StateAccessors.decodeString(BitmapFont.getCharMap(), 712, 26, 800),
                    GuardedAccessors.decodeString(BitmapFont.getCharMap(), 738, 16, 2113),
                    0);
            BitmapFont.fontMenuM = new BitmapFont(
                    getSheetPath(),
                    BitWriter.decodeString(BitmapFont.getCharMap(), 754, 27, 2291),
                    ArrayUtil.decodeString(BitmapFont.getCharMap(), 781, 16, 2597),
                    0);
            BitmapFont.fontMenuN = new BitmapFont(
                    getSheetPath(),
                    AppContext.decodeString(BitmapFont.getCharMap(), 797, 27, 338),
                    ArrayUtil.decodeString(BitmapFont.getCharMap(), 824, 16, 1443),
                    0);
            BitmapFont.fontMenuO = new BitmapFont(
                    getSheetPath(),
                    AppContext.decodeString(BitmapFont.getCharMap(), 840, 25, 912),
                    ArrayUtil.decodeString(BitmapFont.getCharMap(), 865, 16, 2337),
                    0);
            BitmapFont.fontMenuP = new BitmapFont(
                    getSheetPath(),
                    GameAccessor.decodeString(BitmapFont.getCharMap(), 881, 24, 664),
                    AppContext.decodeString(BitmapFont.getCharMap(), 905, 16, 2804),
                    0);
            BitmapFont.fontMenuQ = new BitmapFont(
                    getSheetPath(),
                    BitWriter.decodeString(BitmapFont.getCharMap(), 921, 25, 1327),
                    StringUtil.decodeString(BitmapFont.getCharMap(), 946, 16, 2834),
                    0);
            BitmapFont.fontMenuR = new BitmapFont(
                    getSheetPath(),
                    GuardedAccessors.decodeString(BitmapFont.getCharMap(), 962, 26, 1490),
                    BitWriter.decodeString(BitmapFont.getCharMap(), 988, 16, 1191),
                    0);
            BitmapFont.fontMenuS = new BitmapFont(
                    getSheetPath(),
                    StringUtil.decodeString(BitmapFont.getCharMap(), 1004, 26, 627),
                    BitWriter.decodeString(BitmapFont.getCharMap(), 1030, 16, 2215),
                    0);
            // This is the only font built with a non-zero spacing, -1.
            BitmapFont.fontOffsetA = new BitmapFont(
                    getSheetPath(),
                    StateAccessors.decodeString(BitmapFont.getCharMap(), 1046, 21, 1725),
                    StateAccessors.decodeString(BitmapFont.getCharMap(), 1067, 17, 2231),
                    (-1));
            // This font and the next four each decode their own lookup string instead of using
            // sheetPath, and each takes three consecutive slices.
            BitmapFont.fallbackA = new BitmapFont(
                    StringUtil.decodeString(BitmapFont.getCharMap(), 1084, 13, 2061),
                    GameAccessor.decodeString(BitmapFont.getCharMap(), 1097, 25, 960),
                    BitWriter.decodeString(BitmapFont.getCharMap(), 1122, 14, 2636),
                    0);
            BitmapFont.fontTinyB = new BitmapFont(
                    AppContext.decodeString(BitmapFont.getCharMap(), 1136, 13, 3126),
                    GameAccessor.decodeString(BitmapFont.getCharMap(), 1149, 22, 1718),
                    AppContext.decodeString(BitmapFont.getCharMap(), 1171, 14, 963),
                    0);
            BitmapFont.fontTinyC = new BitmapFont(
                    StateAccessors.decodeString(BitmapFont.getCharMap(), 1185, 13, 2474),
                    GameAccessor.decodeString(BitmapFont.getCharMap(), 1198, 24, 2699),
                    GameAccessor.decodeString(BitmapFont.getCharMap(), 1222, 14, 1624),
                    0);
            BitmapFont.fontOffsetB = new BitmapFont(
                    GuardedAccessors.decodeString(BitmapFont.getCharMap(), 1236, 13, 2735),
                    StateAccessors.decodeString(BitmapFont.getCharMap(), 1249, 23, 3166),
                    AppContext.decodeString(BitmapFont.getCharMap(), 1272, 14, 2473),
                    0);
            BitmapFont.fontTinyD = new BitmapFont(
                    GuardedAccessors.decodeString(BitmapFont.getCharMap(), 1286, 13, 2513),
                    GuardedAccessors.decodeString(BitmapFont.getCharMap(), 1299, 25, 1142),
                    BitWriter.decodeString(BitmapFont.getCharMap(), 1324, 14, 1292),
                    0);
            // Each alias is set only when its own gate check passes, and is otherwise left null.
            BitmapFont.fontFallbackA = (GuardedAccessors.gateValue() >= 0 ?
                    BitmapFont.fontTinyB : null);
            BitmapFont.fontFallbackB = (GameAccessor.gateValue() <= 0 ?
                    BitmapFont.fallbackA : null);
            BitmapFont.fontFallbackC = (GameAccessor.gateValue() < 0 ?
                    BitmapFont.fontTinyC : null);
            BitmapFont.fontFallbackD = (ArrayUtil.gateValue() < 0 ?
                    BitmapFont.fontTinyD : null);
            // These fields are filled last, from resolver methods on helper classes, after all
            // directly constructed fonts have been assigned.
            BitmapFont.fontFallbackE = GameAccessors.resolveFont();
            BitmapFont.defaultFont = GameAccessors.resolveAltFont();
            BitmapFont.fontMenuA = ArrayUtil.resolveFont();
            BitmapFont.fontMenuB = GuardedAccessors.resolveFont();
            BitmapFont.fontMenuC = GameAccessors.resolveAltFont();
            BitmapFont.fontMenuD = ArrayUtil.resolveAltFont();
            BitmapFont.fontMenuE = AppContext.resolveFont();
            BitmapFont.fontMenuH = AppContext.resolveAltFont();
            BitmapFont.fontMenuI = BitWriter.resolveFont();
        }
    }
}
