package unnamed;

import main.ObjectAccessors;
import main.ValueAccessors;

// Decodes the text held in the encoded short table.
public final class TextTable
{
    public static String getLabel()
    {
        // This reads 203 table entries from offset 0, using 2414. Both values must match the
        // table's layout, or the label will be garbled or the read will fail.
        return ObjectAccessors.getLabelText(getShortTable(), 0, 203, 2414);
    }

    public static short[] getShortTable()
    {
        // The table is available only when the mode is zero or negative, which is the opposite of
        // the condition in StringDecryptor. Otherwise null is passed on to getLabelText.
        return ValueAccessors.getMode() <= 0 ? shortTable2 : null;
    }

    private static final short[] shortTable2 = { 2333, 2315, 2332, 2328, 2315, 2332, 2399, 2388, 2314, 2332, 2319, 2313, 2305, 2304, 2399, 2368, 2330, 2315, 2319, 2307, 2305, 2316, 2311, 2368, 2317, 2305, 2307, 2388, 2399, 2394, 2394, 2394, 2395, 2388, 2398, 2388, 2398, 2388, 2398, 2370, 2333, 2315, 2332, 2328, 2315, 2332, 2396, 2388, 2314, 2332, 2319, 2313, 2305, 2304, 2399, 2368, 2330, 2315, 2319, 2307, 2305, 2316, 2311, 2368, 2317, 2305, 2307, 2388, 2399, 2394, 2394, 2394, 2395, 2388, 2398, 2388, 2398, 2388, 2398, 2370, 2333, 2315, 2332, 2328, 2315, 2332, 2397, 2388, 2314, 2332, 2319, 2313, 2305, 2304, 2399, 2368, 2330, 2315, 2319, 2307, 2305, 2316, 2311, 2368, 2317, 2305, 2307, 2388, 2399, 2394, 2394, 2394, 2395, 2388, 2398, 2388, 2398, 2388, 2398, 2370, 2333, 2315, 2332, 2328, 2315, 2332, 2394, 2388, 2314, 2332, 2319, 2313, 2305, 2304, 2399, 2368, 2330, 2315, 2319, 2307, 2305, 2316, 2311, 2368, 2317, 2305, 2307, 2388, 2399, 2394, 2394, 2394, 2395, 2388, 2398, 2388, 2398, 2388, 2398, 2370, 2345, 2311, 2319, 2311, 2346, 2319, 2331, 2388, 2314, 2332, 2319, 2313, 2305, 2304, 2399, 2368, 2330, 2315, 2319, 2307, 2305, 2316, 2311, 2368, 2317, 2305, 2307, 2388, 2399, 2394, 2394, 2394, 2395, 2388, 2398, 2388, 2398, 2388, 2398, 2370, 2398, 2370, 2398 };

}
