/*
 * Builds the public arrays labels and tags once, when the class is first initialized. Each element
 * comes from a static call that takes the shared short table, an offset, a count and a key. The
 * slices run back to back with no gaps: labels read indices 0 to 59, and tags read 60 to 115.
 */
package unnamed;

public final class StringTable2 {
    public static String[] labels;
    public static String[] tags;

    private static final short[] shortTable = {3299, 4620, 3293, 3213, 3231, 3224, 3213, 3267, 3274, 4704, 3278, 2854, 5577, 2840, 2888, 2905, 2909, 2904, 2888, 2822, 2831, 5541, 2827, 2937, 5526, 2887, 2839, 2820, 2818, 2823, 2839, 2905, 2896, 5626, 2900, 274, 8189, 300, 380, 356, 364, 364, 380, 306, 315, 8081, 319, 3117, 4802, 3091, 3139, 3153, 3158, 3155, 3155, 3139, 3085, 3076, 4782, 3072, 660, 660, 648, 662, 662, 662, 646, 752, 744, 738, 2023, 2022, 2031, 2040, 2022, 2022, 2022, 2038, 1920, 1944, 1938, 1414, 1413, 1421, 1434, 1412, 1412, 1412, 1428, 1506, 1530, 1520, 1075, 1075, 1086, 1065, 1079, 1079, 1079, 1063, 1105, 1097, 1091, 2680, 2663, 2681, 2672, 2672, 2663, 2681, 2681, 2681, 2665, 2591, 2567, 2573};

    public static short[] getShortTable() {
        // Returns the table only while Packer.status() is negative; otherwise every call in the
        // static block receives null instead.
        return (Packer.status() < 0) ? shortTable : null;
    }
    
    static
    {
        // Each call reads count values starting at offset. For example, the second label reads
        // indices 11 through 22 with key 2920.
        labels = new String[]{Crypt.decrypt(getShortTable(), 0, 11, 3245), Cipher.decrypt(getShortTable(), 11, 12, 2920), Codec.decrypt(getShortTable(), 23, 12, 2871), Packer.decrypt(getShortTable(), 35, 12, 348), Codec.decrypt(getShortTable(), 47, 13, 3171)};
        tags = new String[]{Cipher.decrypt(getShortTable(), 60, 10, 678), Packer.decrypt(getShortTable(), 70, 11, 2006), Crypt.decrypt(getShortTable(), 81, 11, 1460), Cipher.decrypt(getShortTable(), 92, 11, 1031), Packer.decrypt(getShortTable(), 103, 13, 2633)};
    }
}
