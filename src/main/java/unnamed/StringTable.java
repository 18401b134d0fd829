/*
 * Fills two static five-entry string arrays at class initialization by decoding consecutive runs
 * of one shared short array. Each decode call gets the array, a start offset, a run length and a
 * numeric argument, and the running offset p makes the runs tile the array in order.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class StringTable {
    /**
     * Stays null unless the initializer sees a non-negative BitWriter state; otherwise it holds
     * the five strings decoded from offsets 50 through 109.
     */
    public static String[] tagsPrimary;
    /**
     * Filled the same way from the last 56 values, offsets 110 through 165.
     */
    public static String[] tagsSecondary;

    private static final short[] encodedData = {
        1034, 1046, 1083, 1034, 1029, 1044, 1083, 1110, 1105,
        2477, 2481, 2460, 2477, 2466, 2483, 2460, 2546, 2550, 2547,
        2085, 2105, 2068, 2085, 2090, 2107, 2068, 2168, 2174, 2171,
        1229, 1233, 1276, 1229, 1218, 1235, 1276, 1179, 1171, 1171,
        809, 821, 792, 809, 806, 823, 792, 885, 882, 887, 887,
        1009, 7454, 975, 927, 909, 906, 927, 977, 984, 7538, 988,
        1277, 6674, 1219, 1171, 1154, 1158, 1155, 1171, 1245, 1236, 6782, 1232,
        1061, 6858, 1051, 1099, 1112, 1118, 1115, 1099, 1029, 1036, 6822, 1032,
        2279, 5640, 2265, 2185, 2193, 2201, 2201, 2185, 2247, 2254, 5732, 2250,
        2829, 5602, 2867, 2915, 2929, 2934, 2931, 2931, 2915, 2861, 2852, 5518, 2848,
        1525, 1525, 1513, 1527, 1527, 1527, 1511, 1425, 1417, 1411,
        2620, 2621, 2612, 2595, 2621, 2621, 2621, 2605, 2651, 2627, 2633,
        2130, 2129, 2137, 2126, 2128, 2128, 2128, 2112, 2102, 2094, 2084,
        2040, 2040, 2037, 2018, 2044, 2044, 2044, 2028, 1946, 1922, 1928,
        1227, 1236, 1226, 1219, 1219, 1236, 1226, 1226, 1226, 1242, 1196, 1204, 1214
    };

    /**
     * Returns null when ErrorLog.getGateHash() is positive, and that null is what every decode
     * call below then receives.
     */
    private static short[] getEncodedData() {
        return (ErrorLog.getGateHash() <= 0) ? encodedData : null;
    }

    static {
        GuardedAccessors.init(63);
        // With a negative state, both arrays stay null.
        if (BitWriter.getState() >= 0) {
            int p = 0;
            // The first five entries are decoded but their results are not kept
            GuardedAccessors.decode(getEncodedData(), p, 9, 1124);
            // p += 9 is evaluated before the call, so the starts run 0, 9, 19, 29, 39: each is the
            // previous start plus its length.
            XorStringDecoder.decode(getEncodedData(), p += 9, 10, 2499);
            ArrayUtil.decode(getEncodedData(), p += 10, 10, 2123);
            ArrayUtil.decode(getEncodedData(), p += 10, 10, 1187);
            ArrayUtil.decode(getEncodedData(), p += 10, 11, 839);
            // Steps past the fifth run, so tagsPrimary begins at offset 50.
            p += 11;
            tagsPrimary = new String[]{
                ArrayUtil.decode(getEncodedData(), p, 11, 959),
                ArrayUtil.decode(getEncodedData(), p += 11, 12, 1203),
                AppContext.decode(getEncodedData(), p += 12, 12, 1131),
                BitWriter.decode(getEncodedData(), p += 12, 12, 2217),
                StateAccessors.decode(getEncodedData(), p += 12, 13, 2883)
            };
            // Covers the 13-value last primary run, since 97 + 13 = 110.
            p += 13;
            tagsSecondary = new String[]{
                ArrayUtil.decode(getEncodedData(), p, 10, 1479),
                GuardedAccessors.decode(getEncodedData(), p += 10, 11, 2573),
                BitWriter.decode(getEncodedData(), p += 11, 11, 2144),
                StringCodec.decode(getEncodedData(), p += 11, 11, 1996),
                StringCodec.decode(getEncodedData(), p += 11, 13, 1274)
            };
        }
    }
}
