package unnamed;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;

/**
 * Holds two string tables that are decoded from an encoded short table when the class loads.
 */
public final class ResourceTables {
    public static String[] names;
    public static String[] values;

    /**
     * Each decode call reads a contiguous slice, so the slices tile this array exactly, for
     * example 0+9=9 and 153+13=166, which is the array length.
     */
    private static final short[] table = new short[] {
        3042, 3070, 3027, 3042, 3053, 3068, 3027, 3006,
        3001, 2016, 2044, 2001, 2016, 2031, 2046, 2001,
        1983, 1979, 1982, 391, 411, 438, 391, 392,
        409, 438, 474, 476, 473, 1051, 1031, 1066,
        1051, 1044, 1029, 1066, 1101, 1093, 1093, 3116,
        3120, 3101, 3116, 3107, 3122, 3101, 3184, 3191,
        3186, 3186, 738, 7181, 732, 652, 670, 665,
        652, 706, 715, 7265, 719, 1497, 6966, 1511,
        1463, 1446, 1442, 1447, 1463, 1529, 1520, 7002,
        1524, 981, 7482, 1003, 955, 936, 942, 939,
        955, 1013, 1020, 7510, 1016, 825, 7638, 775,
        855, 847, 839, 839, 855, 793, 784, 7610,
        788, 1192, 6727, 1174, 1222, 1236, 1235, 1238,
        1238, 1222, 1160, 1153, 6699, 1157, 824, 824,
        804, 826, 826, 826, 810, 860, 836, 846,
        1032, 1033, 1024, 1047, 1033, 1033, 1033, 1049,
        1135, 1143, 1149, 1142, 1141, 1149, 1130, 1140,
        1140, 1140, 1124, 1042, 1034, 1024, 1645, 1645,
        1632, 1655, 1641, 1641, 1641, 1657, 1551, 1559,
        1565, 535, 520, 534, 543, 543, 520, 534,
        534, 534, 518, 624, 616, 610
    };
    static {
        // Results of these calls are discarded
        ObjectAccessors2.decode(getTable(), 0, 9, 2956);
        // Each call takes the start index, the slice length and a per-slice key, in that order.
        ObjectAccessors.decode(getTable(), 9, 10, 1934);
        ObjectAccessors2.decode(getTable(), 19, 10, 489);
        TextDecoder.decode(getTable(), 29, 10, 1141);
        TextDecoder.decode(getTable(), 39, 11, 3138);
        // Order matters, because names[i] is paired positionally with values[i]; both arrays hold
        // five entries.
        names = new String[] {
            StringDecoder.decode(getTable(), 50, 11, 684),
            StringDecoder.decode(getTable(), 61, 12, 1431),
            ObjectAccessors.decode(getTable(), 73, 12, 923),
            ObjectAccessors.decode(getTable(), 85, 12, 887),
            ObjectAccessors.decode(getTable(), 97, 13, 1254)
        };
        // Must stay the same length as names to keep the pairs aligned.
        values = new String[] {
            ObjectAccessors.decode(getTable(), 110, 10, 778),
            TextDecoder.decode(getTable(), 120, 11, 1081),
            ObjectAccessors2.decode(getTable(), 131, 11, 1092),
            ObjectAccessors2.decode(getTable(), 142, 11, 1625),
            ObjectAccessors3.decode(getTable(), 153, 13, 550)
        };
    }

    /**
     * Returns null unless guardValue is positive, and every decode call in the static initializer
     * receives this result.
     */
    public static short[] getTable() {
            short[] tableRef;
            if (TextDecoder.guardValue()
                    > 0) {
                tableRef = table;
            } else {
                tableRef = null;
            }
            return tableRef;
        }
}
