/*
 * Decodes all menu and hint strings once, at class load. Five decodes have their results
 * discarded, and then two arrays of five labels each are built. The decode ranges run back to back
 * through the table. For example, the menu labels start at offsets 50, 61, 73, 85 and 97, each
 * offset being the previous one plus its length.
 */
package app.ui;

import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.access.guard.GuardedAccess2;
import app.util.FieldAccessors;
import main.FieldGuards;

public final class Texts {
      /**
       * Filled by the static initializer, indices 0 to 4.
       */
      public static String[] menuLabels;
      /**
       * Filled right after menuLabels, also indices 0 to 4.
       */
      public static String[] hintLabels;
      private static final short[] encoded = {2389, 2377, 2404, 2389, 2394, 2379, 2404, 2313, 2318, 2260, 2248, 2277, 2260, 2267, 2250, 2277, 
         2187, 2191, 2186, 487, 507, 470, 487, 488, 505, 470, 442, 444, 441, 1907, 1903, 1858, 1907, 1916, 1901, 1858, 1829, 1837, 1837, 
         1345, 1373, 1392, 1345, 1358, 1375, 1392, 1309, 1306, 1311, 1311, 2569, 5350, 2615, 2663, 2677, 2674, 2663, 2601, 2592, 5258, 
         2596, 2749, 5202, 2691, 2771, 2754, 2758, 2755, 2771, 2717, 2708, 5182, 2704, 2672, 5279, 2638, 2590, 2573, 2571, 2574, 2590, 
         2640, 2649, 5363, 2653, 1404, 7059, 1346, 1298, 1290, 1282, 1282, 1298, 1372, 1365, 7167, 1361, 2264, 5687, 2278, 2230, 2212, 
         2211, 2214, 2214, 2230, 2296, 2289, 5723, 2293, 2468, 2468, 2488, 2470, 2470, 2470, 2486, 2496, 2520, 2514, 1775, 1774, 1767, 
         1776, 1774, 1774, 1774, 1790, 1672, 1680, 1690, 719, 716, 708, 723, 717, 717, 717, 733, 683, 691, 697, 2046, 2046, 2035, 2020, 
         2042, 2042, 2042, 2026, 1948, 1924, 1934, 2462, 2433, 2463, 2454, 2454, 2433, 2463, 2463, 2463, 2447, 2553, 2529, 2539};

      static {
            // The results of these five calls are not stored. Together they cover entries 0 to 49.
            FieldGuard.decodeString(getData(), 0, 9, 2363);
            QueryHelper.xorToString(getData(), 9, 10, 2234);
            Accessors.xorToString(getData(), 19, 10, 393);
            FieldAccessors.xorToString(getData(), 29, 10, 1821);
            Accessors.xorToString(getData(), 39, 11, 1327);
            menuLabels = new String[]{FieldGuard.decodeString(getData(), 50, 11, 2631), ScreenUtil.decodeChars(getData(), 61, 12, 2803),
               Accessors.xorToString(getData(), 73, 12, 2622), FieldGuards.xorToString(getData(), 85, 12, 1330),
               Accessors.xorToString(getData(), 97, 13, 2198)};
            // The hint labels continue at 110, where the last menu label (97 plus 13) ends.
            hintLabels = new String[]{Accessors.xorToString(getData(), 110, 10, 2454), FieldAccessors.xorToString(getData(), 120, 11, 1758),
               Accessors.xorToString(getData(), 131, 11, 765), ScreenUtil.decodeChars(getData(), 142, 11, 1994),
               FieldAccessors.xorToString(getData(), 153, 13, 2479)};
      }

      /**
       * Returns the table while FieldGuards.hashGuard() is at most 0, and null otherwise.
       */
      private static short[] getData() {
            short[] result;
            if (FieldGuards.hashGuard() <= 0) {
                  result = encoded;
            } else {
                  result = null;
            }

            return result;
      }
}
