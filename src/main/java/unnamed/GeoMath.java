/*
 * Table-driven integer angle math plus helpers for distances, text, rectangles and timers. The
 * static initializer builds a 91-entry sine table scaled by 1024, but only when getPhase() is
 * negative. initTables must run after that to derive the mirrored cos table and a tangent table,
 * which sin, cos and angleOf then read through getters that return null unless an outside counter,
 * status or level allows. The text helpers take strings from the shared short array arcTable by
 * offset and length. They use them to format distances with scale suffixes and to apply a chain of
 * find-and-replace rules.
 */
package unnamed;

import java.util.Random;

public final class GeoMath {
	/**
	 * Entries 0..90 hold values scaled by 1024, so entry 30 is 512, which is 0.5 times 1024. It
	 * stays null unless the static block's getPhase() check passes.
	 */
	private static short[] sineTable;
	/**
	 * Built by initTables, where entry i is a copy of sineTable[90 - i]. Entry 0 is therefore 1024
	 * and entry 90 is 0. sin reads it with quadrant mirroring.
	 */
	private static short[] cosTable;
	/**
	 * Built by initTables as (sine << 10) / cos for each index, so entry 45 is 1024 and entry 30
	 * is 524288 / 887 = 591. Entry 90 is 0x7fffffff because its cos is zero. angleOf scans it
	 * upward to find the first entry not below a scaled ratio.
	 */
	private static int[] tanTable;
	/**
	 * Read only through getLookupTable. Every decode call in this class passes an offset and a
	 * length into it. Adjacent calls use adjacent slices, for example (0,1) then (1,1) then (2,5)
	 * then (7,5), so changing one string's length shifts every later offset.
	 */
	private static final short[] arcTable;

	/**
	 * Created in the static block under the same getPhase() condition as sineTable, so it stays
	 * null otherwise.
	 */
	public static Random random;
	public static boolean primaryFlag;
	public static boolean secondaryFlag;
	static {  
			arcTable = new short[]{ 2046, 1411, 415, 439, 432, 441, 438, 1398, 1374, 1369, 1360, 1375, 1923, 1962,
				    1957, 1964, 1956, 1020, 847, 979, 986, 981, 1885, 2030, 1906, 1915, 1908, 1308, 1333, 1338, 1331,
				    1339, 413, 426, 433, 434, 446, 1932, 1979, 1952, 1955, 1967, 2516, 2552, 2555, 2540, 2551, 3317,
				    3266, 3289, 3290, 3286, 3289, 544, 535, 524, 527, 515, 524, 971, 999, 996, 1011, 1000, 1699, 1684,
				    1679, 1729, 1676, 1664, 3101, 3114, 3121, 3199, 3122, 3134, 1965, 1921, 1922, 1941, 1934, 2349, 5776,
				    2120, 2077, 2121, 2133, 5786, 2131, 2420, 5833, 2065, 2116, 2064, 2060, 5827, 2058, 2458, 2363, 2464,
				    2553, 2477, 2481, 6014, 2487, 2608, 2588, 2591, 2568, 815, 771, 768, 791, 2396, 2411, 2419, 2431,
				    1344, 1388, 1325, 1391, 1213, 3030, 3066, 3003, 3065, 2603, 1885, 1898, 1906, 1918, 2747, 2690,
				    2714, 2695, 2690, 3180, 3157, 3149, 3152, 3157, 3163, 3198, 3180, 3198, 3174, 2493, 2436, 2460, 2501,
				    2433, 2436, 2055, 2110, 2086, 2175, 2107, 2110, 3214, 3243, 3257, 3243, 3251, 1957, 1930, 1926, 6484,
				    1928, 1241, 1270, 1274, 6696, 1268, 1637, 1613, 1611, 1612, 1609, 976, 1023, 958, 1011, 7457, 1021,
				    1031, 1064, 1129, 1060, 6902, 1066, 1143, 1119, 1113, 1118, 1115, 3079, 3112, 3108, 3116, 3106, 825,
				    790, 794, 786, 796, 3213, 3237, 3235, 3236, 3233, 3295, 4702, 3299, 3306, 3245, 3321, 3301, 4650,
				    3299, 1768, 6249, 1748, 1757, 1690, 1742, 1746, 6173, 1748, 1719, 6198, 1675, 1666, 1733, 2036, 6208,
				    1681, 1662, 1620, 1624, 1616, 851, 889, 885, 893, 1170, 1210, 1204, 1214, 1251, 1232, 1234, 1232,
				    1217, 1236, 2011, 2024, 2026, 2024, 2041, 2028, 936, 925, 923, 921, 906, 921, 1802, 1824, 1834, 1824,
				    1837, 1838, 1845, 2485, 2463, 2453, 2463, 2450, 2449, 2442, 1501, 1534, 1509, 1530, 1520, 1530, 1520,
				    2751, 2703, 2706, 2705, 2692, 515, 563, 558, 557, 568, 2560, 2613, 2606, 2622, 2595, 525, 548, 7310,
				    544, 611, 561, 7312, 557, 548, 420, 397, 7975, 393, 458, 408, 7993, 388, 397, 699, 658, 7224, 662,
				    725, 641, 669, 7250, 667, 2492, 2485, 5919, 2481, 2546, 2464, 5889, 2492, 2485, 1447, 1454, 6916,
				    1450, 1513, 1467, 6938, 1447, 1454, 999, 974, 7524, 970, 905, 989, 961, 7438, 967, 1932, 1983, 1978,
				    1975, 1981, 2857, 2842, 2847, 2834, 2840, 493, 448, 458, 475, 456, 891, 840, 777, 845, 832, 842,
				    432, 387, 450, 390, 395, 385, 2150, 2123, 2113, 2128, 2115, 3163, 3176, 3113, 3352, 3300, 3178, 1226,
				    1273, 1208, 1417, 1141, 1275, 3213, 3232, 3242, 3259, 3240, 2929, 2899, 2902, 2907, 2897, 3019, 3049,
				    3052, 3041, 3051, 2035, 2014, 2004, 2004, 2006, 473, 507, 442, 510, 499, 505, 2065, 2099, 2162, 2102,
				    2107, 2097, 668, 689, 699, 699, 697, 1085, 1055, 1118, 1391, 1171, 1053, 2417, 2387, 2322, 2083,
				    2527, 2385, 1079, 1050, 1040, 1040, 1042, 1910, 1874, 1886, 1799, 1867, 1988, 1864, 856, 892, 880,
				    809, 869, 1002, 870, 1317, 1418, 1286, 1774, 1770, 1766, 1727, 1779, 1660, 1776, 1118, 1114, 1110,
				    1039, 1091, 1228, 1088, 524, 643, 527, 2357, 2321, 2333, 2344, 2439, 2315, 404, 432, 444, 485, 393,
				    294, 426, 2016, 1871, 1987, 1188, 1174, 1177, 1155, 1174, 282, 296, 295, 317, 296, 2739, 2694, 2708,
				    2694, 2697, 1231, 6694, 1267, 1191, 1226, 1130, 1267, 396, 8037, 432, 484, 393, 297, 432, 1668, 6253,
				    1720, 1772, 1672, 6263, 1021, 7444, 961, 917, 984, 856, 961, 3047, 5390, 3035, 2959, 3010, 2882,
				    3035, 657, 7288, 685, 761, 701, 7266, 3298, 3158, 3267, 3222, 3284, 4629, 3279, 3222, 3284, 4629,
				    3279, 1664, 1588, 1697, 1780, 1718, 6263, 1709, 1780, 1718, 6263, 1709, 2223, 2075, 2190, 2267, 2191,
				    2075, 2190, 3041, 3014, 3035, 3034, 630, 593, 588, 589, 2220, 2189, 2193, 2198, 2332, 2409, 2363,
				    2342, 2343, 740, 657, 707, 734, 735, 725, 756, 744, 751, 1018, 989, 859, 961, 3266, 3301, 3171, 3321,
				    2394, 2427, 2407, 2400, 2957, 2980, 5390, 2976, 3043, 2961, 5392, 2989, 2980, 2319, 2342, 6028, 2338,
				    2401, 2323, 6034, 2351, 2342, 507, 466, 8056, 470, 405, 449, 477, 7954, 475, 2526, 2551, 5981, 2547,
				    2480, 2530, 5955, 2558, 2551, 2551, 2526, 6004, 2522, 2457, 2507, 5994, 2519, 2526, 2940, 2901, 5631,
				    2897, 2834, 2886, 2906, 5525, 2908, 2024, 1991, 1994, 1995, 588, 611, 622, 623, 2419, 2386, 2385,
				    2398, 526, 573, 575, 573, 556, 569, 583, 628, 630, 628, 613, 624, 2889, 2940, 2938, 2936, 2923,
				    2936, 1217, 1251, 1251, 1278, 1253, 292, 262, 262, 283, 256, 1166, 1205, 1201, 1203, 1203, 1434,
				    1449, 1454, 916, 935, 928, 2309, 2338, 2353, 473, 499, 511, 503, 504, 509, 505, 509, 1846, 1820,
				    1808, 1816, 1815, 1810, 1814, 1810, 2441, 2477, 2472, 2477, 2479, 2471, 2473, 2467, 3289, 3283, 3295,
				    3287, 3288, 3293, 3289, 3293, 1564, 1558, 1562, 1554, 1565, 1560, 1564, 1560, 1984, 1988, 1985, 1988,
				    1990, 1998, 1984, 1994, 3171, 3145, 3141, 3149, 1960, 1922, 1934, 1926, 1505, 1481, 1479, 1485, 975,
				    965, 969, 961, 2722, 2728, 2724, 2732, 2805, 2813, 2803, 2809, 2842, 2870, 2852, 2866, 2873, 2876,
				    2872, 2692, 2728, 2746, 2732, 2727, 2722, 2726, 2778, 2814, 2786, 2804, 2815, 2812, 2800, 1102, 1138,
				    1275, 1139, 1082, 1118, 1450, 1467, 1140, 1149, 1082, 1106, 6843, 1082, 1097, 1147, 1140, 3281, 3309,
				    3172, 3308, 3237, 3265, 3381, 3364, 3307, 3298, 3237, 3277, 4644, 3237, 3286, 3300, 3307, 2625, 5288,
				    2601, 2637, 3001, 2984, 2663, 2670, 1923, 1983, 1980, 1969, 1954, 2032, 1974, 1980, 1969, 1954,
				    1973, 2729, 2709, 2710, 2715, 2696, 2778, 2716, 2710, 2715, 2696, 2719, 932, 920, 923, 918, 901,
				    1244, 1272, 6702, 1197, 1262, 6698, 1272, 1197, 1254, 1127, 1251, 1253, 1197, 1254, 1253, 1252,
				    2164, 2128, 5766, 2053, 2118, 5762, 2128, 2053, 2126, 2255, 2123, 2125, 2053, 2126, 2125, 2124,
				    738, 710, 7184, 659, 720, 7188, 710, 2356, 2326, 2333, 2328, 2330, 2398, 2359, 2322, 2334, 2322,
				    560, 530, 537, 540, 542, 602, 563, 534, 538, 534, 2986, 2959, 2947, 2959, 1983, 1949, 1942, 1939,
				    1937, 2005, 1980, 1945, 1941, 1945, 561, 531, 536, 541, 543, 603, 562, 535, 539, 535, 1790, 1755,
				    1751, 1755, 2909, 2929, 2939, 2929, 2942, 2939, 2943, 2915, 2929, 2912, 2912, 2943, 2625, 2669, 2663,
				    2669, 2658, 2663, 2659, 2687, 2669, 2684, 2684, 2659, 3155, 3180, 3180, 3197, 3183, 3187, 3191, 3186,
				    3197, 3191, 3197, 3185, 3308, 3303, 3306, 3308, 3300, 3247, 3276, 3296, 3297, 3323, 3325, 3296, 3299,
				    3299, 3306, 3325, 3250, 3247, 1559, 1564, 1553, 1559, 1567, 1620, 1593, 1557, 1540, 1609, 1620,
				    3170, 2645, 2633, 2780, 1782, 1770, 981, 1605, 1213, 1185 };

		// Runs before the phase check, so it happens on every class load, even when the tables are
		// not built.
		GuardedAccessors.setup(82);
		// Only a negative phase fills sineTable and creates random. Otherwise both stay null, and
		// initTables would fail on the null sine table.
		if (GameAccessor.getPhase() < 0) {
			// sine values for 0..90 degrees, scaled by 1024
			sineTable = new short[91];
			sineTable[1] = 18;
			sineTable[2] = 36;
			sineTable[3] = 54;
			sineTable[4] = 71;
			sineTable[5] = 89;
			sineTable[6] = 107;
			sineTable[7] = 125;
			sineTable[8] = 143;
			sineTable[9] = 160;
			sineTable[10] = 178;
			sineTable[11] = 195;
			sineTable[12] = 213;
			sineTable[13] = 230;
			sineTable[14] = 248;
			sineTable[15] = 265;
			sineTable[16] = 282;
			sineTable[17] = 299;
			sineTable[18] = 316;
			sineTable[19] = 333;
			sineTable[20] = 350;
			sineTable[21] = 367;
			sineTable[22] = 384;
			sineTable[23] = 400;
			sineTable[24] = 416;
			sineTable[25] = 433;
			sineTable[26] = 449;
			sineTable[27] = 465;
			sineTable[28] = 481;
			sineTable[29] = 496;
			sineTable[30] = 512;
			sineTable[31] = 527;
			sineTable[32] = 543;
			sineTable[33] = 558;
			sineTable[34] = 573;
			sineTable[35] = 587;
			sineTable[36] = 602;
			sineTable[37] = 616;
			sineTable[38] = 630;
			sineTable[39] = 644;
			sineTable[40] = 658;
			sineTable[41] = 672;
			sineTable[42] = 685;
			sineTable[43] = 698;
			sineTable[44] = 711;
			sineTable[45] = 724;
			sineTable[46] = 737;
			sineTable[47] = 749;
			sineTable[48] = 761;
			sineTable[49] = 773;
			sineTable[50] = 784;
			sineTable[51] = 796;
			sineTable[52] = 807;
			sineTable[53] = 818;
			sineTable[54] = 828;
			sineTable[55] = 839;
			sineTable[56] = 849;
			sineTable[57] = 859;
			sineTable[58] = 868;
			sineTable[59] = 878;
			sineTable[60] = 887;
			sineTable[61] = 896;
			sineTable[62] = 904;
			sineTable[63] = 912;
			sineTable[64] = 920;
			sineTable[65] = 928;
			sineTable[66] = 935;
			sineTable[67] = 943;
			sineTable[68] = 949;
			sineTable[69] = 956;
			sineTable[70] = 962;
			sineTable[71] = 968;
			sineTable[72] = 974;
			sineTable[73] = 979;
			sineTable[74] = 984;
			sineTable[75] = 989;
			sineTable[76] = 994;
			sineTable[77] = 998;
			sineTable[78] = 1002;
			sineTable[79] = 1005;
			sineTable[80] = 1008;
			sineTable[81] = 1011;
			sineTable[82] = 1014;
			sineTable[83] = 1016;
			sineTable[84] = 1018;
			sineTable[85] = 1020;
			sineTable[86] = 1022;
			sineTable[87] = 1023;
			sineTable[88] = 1023;
			sineTable[89] = 1024;
			sineTable[90] = 1024;

			// The generator is shared through a public static field rather than made per call.
			random = new Random();
			// The new object is not stored, so only its constructor's effects matter here.
			new BoundedVector(main.BitWriter.getCapacity());
		}
	}
	
	/**
	 * Mirrors a 0..359 angle into sineTable indices 0..90 by quadrant. cos(30) returns
	 * sineTable[30] = 512, cos(120) returns sineTable[60] = 887, cos(200) returns -sineTable[20] =
	 * -350, and cos(300) returns -sineTable[60] = -887. Indices stay within 0..90 for any
	 * normalized angle in 0..359.
	 */
	public static final int cos(int angle) {
		int value;
		// The normalized angle is assumed to lie in 0..359. A value of 360 or more would give a
		// negative index in the last branch.
		angle = ArrayUtil.normalizeIndex(angle);
		if (angle >= 0 && angle < 90)
			value = getSineTable()[angle];
		else if (angle >= 90 && angle < 180)
			value = getSineTable()[180 - angle];
		else if (angle >= 180 && angle < 270)
			value = -getSineTable()[angle - 180];
		else
			value = -getSineTable()[360 - angle];
		return value;
	}

	/**
	 * Recovers a whole-degree angle from a direction vector. The ratio x/y is scaled by 1024 to
	 * match tanTable, and the first degree whose tangent entry is not below it is taken. x = y = 1
	 * gives a ratio of 1024, tanTable[44] is 987 and tanTable[45] is 1024, so the result is 45.
	 * initTables must have run, or tanTable is null.
	 */
	public static final int angleOf(int y, int x) {
		if(y != 0) {
			// Scaling x by 1024 before dividing keeps the ratio's fraction in integer maths. The
			// absolute value folds all quadrants onto 0..90, and the sign checks below restore the
			// quadrant.
			int absY = GameAccessor.absValue((x << 10) / y);
			int angle = 0;
			// The angle <= 90 test comes first so the short-circuit stops before reading index 91.
			while (angle <= 90 && getTanTable()[angle] < absY) {
				angle++;
			}
			// Reached only if the scan passed index 90, in which case the angle falls back to 0.
			if (angle > 90) {
				angle = 0;
			}
			// With the base angle a, the vector (1,-1) gives 180 - 45 = 135.
			if(x >= 0 && y < 0) {
				angle = 180 - angle; 			// Q2
			}
			// The vector (-1,-1) gives 45 + 180 = 225.
			if(x < 0 && y < 0) {
				angle += 180; 			// Q3
			}
			// The vector (-1,1) gives 360 - 45 = 315. The modulo turns an angle of 0 into 0 rather
			// than 360.
			if(x < 0 && y >= 0) {
				angle = (360 - angle) % 360; // Q4
			}
			return angle;
		} else {
			// With y zero the ratio is undefined, so the axis is picked by the sign of x: a
			// positive x gives 90, and a zero or negative x gives 270.
			return
				x > 0 ? 90 : 270;
		}
	}

	/**
	 * Euclidean distance between two points, with the rounding left to AppContext.sqrt. The
	 * squared sum is built in int arithmetic, so coordinate differences whose squares total more
	 * than Integer.MAX_VALUE wrap before the root is taken.
	 */
	public static int distance(int x1, int y1, int x2, int y2) {
		return main.AppContext.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	/**
	 * Shows at most one decimal digit at giga or mega scale and leaves smaller values as plain
	 * digits. 2,345,000,000 yields integer part 2 and digit 3, joined by a decoded separator and
	 * followed by the giga suffix. 1,500,000 yields 1 and digit 5 with the mega suffix. Negative
	 * values fall through to plain digits.
	 */
	public static String formatDistanceLong(long distance) {
		String formattedDistance;
		if (distance >= 1000000000L) {
			String suffix = ArrayUtil.getGigaSuffix();
			// The remainder below one giga divided by 10^8 keeps only the first fractional digit,
			// 0..9. Further digits are cut off, not rounded.
			long decimals = distance % 1000000000L / 100000000L;
			String intPart = main.StateAccessors.bufferToString((new StringBuffer(main.AppContext.longToString(distance / 1000000000L))));

			// A zero digit drops the separator too, so 3,000,000,000 shows only the integer part
			// and the suffix.
			if (decimals > 0L) {
				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								GameAccessor.appendLong(
										GameAccessor.appendString(
												new StringBuffer(GameAccessors.valueOfString(intPart)),GameAccessor.decode(getLookupTable(), 0, 1, 2002)),decimals),suffix));
			} else {
				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								new StringBuffer(GameAccessors.valueOfString(intPart)),suffix));
			}
		} else if (distance >= 1000000L) {
			String suffix = main.StateAccessors.getMegaSuffix();
			// Same one-digit rule at mega scale: the remainder below 10^6 is divided by 10^5.
			long decimals = distance % 1000000L / 100000L;
			String intPart = main.StateAccessors.bufferToString((new StringBuffer(main.AppContext.longToString(distance / 1000000L))));

			if (decimals > 0L) {
				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								GameAccessor.appendLong(
										GameAccessor.appendString(
												new StringBuffer(GameAccessors.valueOfString(intPart)),main.AppContext.decode(getLookupTable(), 1, 1, 1455)),decimals),suffix));
			} else {
				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								new StringBuffer(GameAccessors.valueOfString(intPart)),suffix));
			}
		} else {
			// Values below one million, including zero and negative ones, are printed in full with
			// no suffix.
			formattedDistance = main.StateAccessors.bufferToString(
					new StringBuffer(main.AppContext.longToString(distance)));
		}

		return formattedDistance;
	}

	/**
	 * Applies a fixed series of substitution rules, each decoded from arcTable, to the given text.
	 * Rules run in source order, so a later rule sees the output of every earlier one. Each rule
	 * first checks for a probe string and only then replaces every occurrence of a target with a
	 * replacement.
	 */
	public static String localizeText(String text) {
		// Outside mode 7 the text is returned untouched, so no decoding or replacement happens.
		if (main.AppContext.getMode() != 7)
			return text;
		// Also returns early when the guarded instance's vector already holds at least ten
		// elements. Each null check must pass before the next call, because the vector lookup uses
		// the instance.
		if (GuardedAccessors.getInstance() != null && ArrayUtil.getVector(GuardedAccessors.getInstance()) != null
				&& main.StateAccessors.getElementCount(ArrayUtil.getVector(GuardedAccessors.getInstance())) >= 10)
			return text;

		// Each rule uses three adjacent slices of arcTable: a probe, a target and a replacement.
		// For example, the first uses offsets 2, 7 and 12, each of length 5.
		if (main.AppContext.indexOf(text, main.AppContext.decode(getLookupTable(), 2, 5, 472)) != -1) {
			text = replaceChecked(text, XorStringDecoder.decode(getLookupTable(), 7, 5, 1329),
					main.AppContext.decode(getLookupTable(), 12, 5, 1995));
		}

		if (main.AppContext.indexOf(text, GameAccessor.decode(getLookupTable(), 17, 5, 955)) != -1) {
			text = replaceChecked(text, XorStringDecoder.decode(getLookupTable(), 22, 5, 1818),
					main.AppContext.decode(getLookupTable(), 27, 5, 1364));
		}

		if (main.AppContext.indexOf(text, main.StateAccessors.decode(getLookupTable(), 32, 5, 479)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 37, 5, 1998),
					GameAccessor.decode(getLookupTable(), 42, 5, 2457));
		}

		if (main.AppContext.indexOf(text, main.AppContext.decode(getLookupTable(), 47, 6, 3255)) != -1) {
			text = replaceChecked(text, GameAccessor.decode(getLookupTable(), 53, 6, 610),
					GuardedAccessors.decode(getLookupTable(), 59, 5, 902));
		}

		if (main.AppContext.indexOf(text, GuardedAccessors.decode(getLookupTable(), 64, 6, 1761)) != -1) {
			text = replaceChecked(text, main.StateAccessors.decode(getLookupTable(), 70, 6, 3167),
					main.BitWriter.decode(getLookupTable(), 76, 5, 2016));
		}

		if (main.AppContext.indexOf(text, XorStringDecoder.decode(getLookupTable(), 81, 8, 2109)) != -1) {
			text = replaceChecked(text, ArrayUtil.decode(getLookupTable(), 89, 8, 2148),
					XorStringDecoder.decode(getLookupTable(), 97, 8, 2521));
		}

		if (main.AppContext.indexOf(text, GuardedAccessors.decode(getLookupTable(), 105, 4, 2685)) != -1) {
			text = replaceChecked(text, main.StateAccessors.decode(getLookupTable(), 109, 4, 866),
					GuardedAccessors.decode(getLookupTable(), 113, 4, 2334));
		}

		if (main.AppContext.indexOf(text, main.StateAccessors.decode(getLookupTable(), 117, 5, 1293)) != -1) {
			text = replaceChecked(text, GuardedAccessors.decode(getLookupTable(), 122, 5, 2971),
					ArrayUtil.decode(getLookupTable(), 127, 4, 1823));
		}

		if (main.AppContext.indexOf(text, main.StateAccessors.decode(getLookupTable(), 131, 5, 2787)) != -1) {
			text = replaceChecked(text, GameAccessor.decode(getLookupTable(), 136, 5, 3124),
					main.BitWriter.decode(getLookupTable(), 141, 5, 3103));
		}

		if (main.AppContext.indexOf(text, main.StateAccessors.decode(getLookupTable(), 146, 6, 2533)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 152, 6, 2143),
					XorStringDecoder.decode(getLookupTable(), 158, 5, 3274));
		}

		if (main.AppContext.indexOf(text, main.AppContext.decode(getLookupTable(), 163, 5, 2027)) != -1) {
			text = replaceChecked(text, main.StateAccessors.decode(getLookupTable(), 168, 5, 1175),
					GameAccessor.decode(getLookupTable(), 173, 5, 1576));
		}

		if (main.AppContext.indexOf(text, ArrayUtil.decode(getLookupTable(), 178, 6, 926)) != -1) {
			text = replaceChecked(text, XorStringDecoder.decode(getLookupTable(), 184, 6, 1097),
					GameAccessor.decode(getLookupTable(), 190, 5, 1082));
		}

		if (main.AppContext.indexOf(text, main.AppContext.decode(getLookupTable(), 195, 5, 3145)) != -1) {
			text = replaceChecked(text, ArrayUtil.decode(getLookupTable(), 200, 5, 887),
					ArrayUtil.decode(getLookupTable(), 205, 5, 3264));
		}

		if (main.AppContext.indexOf(text, GuardedAccessors.decode(getLookupTable(), 210, 9, 3213)) != -1) {
			text = replaceChecked(text, main.StateAccessors.decode(getLookupTable(), 219, 9, 1722),
					main.StateAccessors.decode(getLookupTable(), 228, 8, 1765));
		}

		if (main.AppContext.indexOf(text, GameAccessor.decode(getLookupTable(), 236, 4, 1589)) != -1) {
			text = replaceChecked(text, main.StateAccessors.decode(getLookupTable(), 240, 4, 792),
					main.BitWriter.decode(getLookupTable(), 244, 4, 1247));
		}

		if (main.AppContext.indexOf(text, ArrayUtil.decode(getLookupTable(), 248, 6, 1205)) != -1) {
			text = replaceChecked(text, main.BitWriter.decode(getLookupTable(), 254, 6, 1933),
					main.BitWriter.decode(getLookupTable(), 260, 6, 1020));
		}

		if (main.AppContext.indexOf(text, ArrayUtil.decode(getLookupTable(), 266, 7, 1857)) != -1) {
			text = replaceChecked(text, GuardedAccessors.decode(getLookupTable(), 273, 7, 2558),
					main.AppContext.decode(getLookupTable(), 280, 7, 1425));
		}

		if (main.AppContext.indexOf(text, main.StateAccessors.decode(getLookupTable(), 287, 5, 2813)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 292, 5, 577),
					ArrayUtil.decode(getLookupTable(), 297, 5, 2636));
		}

		if (main.AppContext.indexOf(text, GameAccessor.decode(getLookupTable(), 302, 9, 579)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 311, 9, 490),
					main.BitWriter.decode(getLookupTable(), 320, 9, 757));
		}

		if (main.AppContext.indexOf(text, ArrayUtil.decode(getLookupTable(), 329, 9, 2514)) != -1) {
			text = replaceChecked(text, XorStringDecoder.decode(getLookupTable(), 338, 9, 1481),
					main.StateAccessors.decode(getLookupTable(), 347, 9, 937));
		}

		if (main.AppContext.indexOf(text, GuardedAccessors.decode(getLookupTable(), 356, 5, 2014)) != -1) {
			text = replaceChecked(text, GuardedAccessors.decode(getLookupTable(), 361, 5, 2939),
					GuardedAccessors.decode(getLookupTable(), 366, 5, 425));
		}

		if (main.AppContext.indexOf(text, XorStringDecoder.decode(getLookupTable(), 371, 6, 809)) != -1) {
			text = replaceChecked(text, GameAccessor.decode(getLookupTable(), 377, 6, 482),
					GuardedAccessors.decode(getLookupTable(), 383, 5, 2082));
		}

		if (main.AppContext.indexOf(text, main.BitWriter.decode(getLookupTable(), 388, 6, 3081)) != -1) {
			text = replaceChecked(text, GuardedAccessors.decode(getLookupTable(), 394, 6, 1176),
					XorStringDecoder.decode(getLookupTable(), 400, 5, 3273));
		}

		if (main.AppContext.indexOf(text, main.StateAccessors.decode(getLookupTable(), 405, 5, 2866)) != -1) {
			text = replaceChecked(text, GuardedAccessors.decode(getLookupTable(), 410, 5, 2952),
					XorStringDecoder.decode(getLookupTable(), 415, 5, 1975));
		}

		if (main.AppContext.indexOf(text, ArrayUtil.decode(getLookupTable(), 420, 6, 410)) != -1) {
			text = replaceChecked(text, main.StateAccessors.decode(getLookupTable(), 426, 6, 2130),
					ArrayUtil.decode(getLookupTable(), 432, 5, 728));
		}

		if (main.AppContext.indexOf(text, GameAccessor.decode(getLookupTable(), 437, 6, 1150)) != -1) {
			text = replaceChecked(text, main.BitWriter.decode(getLookupTable(), 443, 6, 2354),
					ArrayUtil.decode(getLookupTable(), 449, 5, 1139));
		}

		if (main.AppContext.indexOf(text, ArrayUtil.decode(getLookupTable(), 454, 7, 1831)) != -1) {
			text = replaceChecked(text, XorStringDecoder.decode(getLookupTable(), 461, 7, 777),
					ArrayUtil.decode(getLookupTable(), 468, 3, 1385));
		}

		if (main.AppContext.indexOf(text, XorStringDecoder.decode(getLookupTable(), 471, 7, 1695)) != -1) {
			text = replaceChecked(text, GameAccessor.decode(getLookupTable(), 478, 7, 1071),
					GuardedAccessors.decode(getLookupTable(), 485, 3, 608));
		}

		if (main.AppContext.indexOf(text, XorStringDecoder.decode(getLookupTable(), 488, 6, 2404)) != -1) {
			text = replaceChecked(text, main.BitWriter.decode(getLookupTable(), 494, 7, 453),
					ArrayUtil.decode(getLookupTable(), 501, 3, 1964));
		}

		if (main.AppContext.indexOf(text, ArrayUtil.decode(getLookupTable(), 504, 5, 1271)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 509, 5, 329),
					main.AppContext.decode(getLookupTable(), 514, 5, 2791));
		}

		if (main.AppContext.indexOf(text, main.BitWriter.decode(getLookupTable(), 519, 7, 1159)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 526, 7, 452),
					XorStringDecoder.decode(getLookupTable(), 533, 6, 1740));
		}

		if (main.AppContext.indexOf(text, XorStringDecoder.decode(getLookupTable(), 539, 7, 949)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 546, 7, 2991),
					main.AppContext.decode(getLookupTable(), 553, 6, 729));
		}

		if (main.AppContext.indexOf(text, GameAccessor.decode(getLookupTable(), 559, 11, 3254)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 570, 11, 1748),
					XorStringDecoder.decode(getLookupTable(), 581, 7, 2299));
		}

		if (main.AppContext.indexOf(text, ArrayUtil.decode(getLookupTable(), 588, 4, 2996)) != -1) {
			text = replaceChecked(text, main.BitWriter.decode(getLookupTable(), 592, 4, 547),
					main.BitWriter.decode(getLookupTable(), 596, 4, 2275));
		}

		if (main.AppContext.indexOf(text, GameAccessor.decode(getLookupTable(), 600, 5, 2377)) != -1) {
			text = replaceChecked(text, main.BitWriter.decode(getLookupTable(), 605, 5, 689),
					XorStringDecoder.decode(getLookupTable(), 610, 4, 666));
		}

		if (main.AppContext.indexOf(text, main.StateAccessors.decode(getLookupTable(), 614, 4, 943)) != -1) {
			text = replaceChecked(text, GameAccessor.decode(getLookupTable(), 618, 4, 3223),
					main.BitWriter.decode(getLookupTable(), 622, 4, 2325));
		}

		if (main.AppContext.indexOf(text, ArrayUtil.decode(getLookupTable(), 626, 9, 3011)) != -1) {
			text = replaceChecked(text, GameAccessor.decode(getLookupTable(), 635, 9, 2369),
					main.StateAccessors.decode(getLookupTable(), 644, 9, 437));
		}

		if (main.AppContext.indexOf(text, XorStringDecoder.decode(getLookupTable(), 653, 9, 2448)) != -1) {
			text = replaceChecked(text, GameAccessor.decode(getLookupTable(), 662, 9, 2489),
					XorStringDecoder.decode(getLookupTable(), 671, 9, 2866));
		}

		if (main.AppContext.indexOf(text, XorStringDecoder.decode(getLookupTable(), 680, 4, 1966)) != -1) {
			text = replaceChecked(text, ArrayUtil.decode(getLookupTable(), 684, 4, 522),
					ArrayUtil.decode(getLookupTable(), 688, 4, 2359));
		}

		if (main.AppContext.indexOf(text, main.BitWriter.decode(getLookupTable(), 692, 6, 600)) != -1) {
			text = replaceChecked(text, GuardedAccessors.decode(getLookupTable(), 698, 6, 529),
					XorStringDecoder.decode(getLookupTable(), 704, 6, 2845));
		}

		if (main.AppContext.indexOf(text, main.AppContext.decode(getLookupTable(), 710, 5, 1164)) != -1) {
			text = replaceChecked(text, main.StateAccessors.decode(getLookupTable(), 715, 5, 361),
					main.AppContext.decode(getLookupTable(), 720, 5, 1244));
		}

		if (main.AppContext.indexOf(text, GameAccessor.decode(getLookupTable(), 725, 3, 1499)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 728, 3, 981),
					main.AppContext.decode(getLookupTable(), 731, 3, 2384));
		}

		if (main.AppContext.indexOf(text, main.BitWriter.decode(getLookupTable(), 734, 8, 402)) != -1) {
			text = replaceChecked(text, GameAccessor.decode(getLookupTable(), 742, 8, 1917),
					main.StateAccessors.decode(getLookupTable(), 750, 8, 2498));
		}

		if (main.AppContext.indexOf(text, XorStringDecoder.decode(getLookupTable(), 758, 8, 3250)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 766, 8, 1655),
					main.StateAccessors.decode(getLookupTable(), 774, 8, 1963));
		}

		if (main.AppContext.indexOf(text, GuardedAccessors.decode(getLookupTable(), 782, 4, 3112)) != -1) {
			text = replaceChecked(text, ArrayUtil.decode(getLookupTable(), 786, 4, 2019),
					main.BitWriter.decode(getLookupTable(), 790, 4, 1452));
		}

		if (main.AppContext.indexOf(text, GuardedAccessors.decode(getLookupTable(), 794, 4, 932)) != -1) {
			text = replaceChecked(text, main.StateAccessors.decode(getLookupTable(), 798, 4, 2761),
					main.BitWriter.decode(getLookupTable(), 802, 4, 2712));
		}

		if (main.AppContext.indexOf(text, GameAccessor.decode(getLookupTable(), 806, 7, 2903)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 813, 7, 2761),
					GameAccessor.decode(getLookupTable(), 820, 7, 2705));
		}

		if (main.AppContext.indexOf(text, main.BitWriter.decode(getLookupTable(), 827, 17, 1050)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 844, 17, 3205),
					XorStringDecoder.decode(getLookupTable(), 861, 8, 2569));
		}

		if (main.AppContext.indexOf(text, main.BitWriter.decode(getLookupTable(), 869, 11, 2000)) != -1) {
			text = replaceChecked(text, GuardedAccessors.decode(getLookupTable(), 880, 11, 2810),
					XorStringDecoder.decode(getLookupTable(), 891, 5, 1015));
		}

		if (main.AppContext.indexOf(text, main.AppContext.decode(getLookupTable(), 896, 16, 1165)) != -1) {
			text = replaceChecked(text, main.AppContext.decode(getLookupTable(), 912, 16, 2085),
					main.StateAccessors.decode(getLookupTable(), 928, 7, 691));
		}

		if (main.AppContext.indexOf(text, XorStringDecoder.decode(getLookupTable(), 935, 10, 2419)) != -1) {
			text = replaceChecked(text, main.StateAccessors.decode(getLookupTable(), 945, 10, 631),
					GuardedAccessors.decode(getLookupTable(), 955, 4, 3054));
		}

		if (main.AppContext.indexOf(text, XorStringDecoder.decode(getLookupTable(), 959, 10, 2040)) != -1) {
			text = replaceChecked(text, main.BitWriter.decode(getLookupTable(), 969, 10, 630),
					main.BitWriter.decode(getLookupTable(), 979, 4, 1722));
		}

		// This last rule is the only one written without braces. Only the assignment below is
		// conditional, and the return always runs.
		if (main.AppContext.indexOf(text, ArrayUtil.decode(getLookupTable(), 983, 12, 2832)) != -1)
			text = replaceChecked(text, ArrayUtil.decode(getLookupTable(), 995, 12, 2572),
					main.StateAccessors.decode(getLookupTable(), 1007, 12, 3100));
		return text;
	}

	/**
	 * Builds the result in one pass. It copies the text between matches, appends the replacement,
	 * then resumes after the match. For text "abcab", target "ab" and replacement "X", matches at
	 * 0 and 3 give "X", then "c" plus "X", then an empty tail, so the result is "XcX". Searching
	 * resumes past each match, so replacements are never scanned again.
	 */
	private static String replaceAll(String text, String target, String replacement) {
		StringBuffer buffer = new StringBuffer();
		int index = main.AppContext.indexOf(text, target);
		int start = 0;
		int targetLength = GameAccessor.lengthOf(target);
		for (; index != -1; index = main.AppContext.indexOf(text, target, start)) {
			GameAccessor.appendString(GameAccessor.appendString(buffer, main.StateAccessors.substring(text, start, index)), replacement);
			// Moving start past the whole target keeps overlapping matches from being replaced
			// twice.
			start = index + targetLength;
		}

		// Appends whatever follows the last match, or the whole text if there was no match.
		GameAccessor.appendString(buffer, main.StateAccessors.substring(text, start, GameAccessor.lengthOf(text)));
		return main.StateAccessors.bufferToString(buffer);
	}

	/**
	 * Must run after the static block has filled sineTable and before sin or angleOf is used. It
	 * replaces both derived tables with fresh arrays each time it is called.
	 */
	public static void initTables() {
		cosTable = new short[91];
		tanTable = new int[91];
		int i;
		for (i = 0; i <= 90; i = i + 1) {
			// Mirroring around 45 degrees means no second set of constants is needed. cosTable[0]
			// takes sineTable[90] = 1024.
			getCosTable()[i] = (short) getSineTable()[90 - i];
			// Index 90 is the one place where the divisor is zero. There the maximum int stands
			// in, so angleOf's scan always stops by index 90.
			if (getCosTable()[i] == 0) {
				getTanTable()[i] = 0x7fffffff;
			} else {
				// Shifting by 10 before dividing keeps the ratio at the same 1024 scale as
				// angleOf's (x << 10) / y. For example, i = 60 gives (887 << 10) / 512 = 1774.
				getTanTable()[i] = (getSineTable()[i] << 10) / getCosTable()[i];
			}
		}
	}

	/**
	 * Draws two label-plus-number lines at x = 3, y = 55 and y = 75. Each number is a DebugInfo
	 * value when its gate is negative and 0 otherwise, so the lines still draw when the values are
	 * hidden.
	 */
	public static void writeCoordinates(CanvasHelper g) {
		GameAccessor.drawString(main.AppContext.getFont(), g, main.StateAccessors.bufferToString(GameAccessor.appendLong(
				new StringBuffer(ArrayUtil.decode(getLookupTable(), 1019, 18, 3215)),
				ArrayUtil.getStatus() < 0 ? DebugInfo.firstValue : 0L)),
				3, 55, 0);
		GameAccessor.drawString(main.AppContext.getFont(), g, main.StateAccessors.bufferToString(GameAccessor.appendLong(
				new StringBuffer(main.BitWriter.decode(getLookupTable(), 1037, 11, 1652)),
				GameAccessor.getPhase() < 0 ? DebugInfo.secondValue : 0L)),
				3, 75, 0);
	}

	/**
	 * Edges count as inside, so for a rect at (0,0) sized 10 by 10, the point (10,10) is inside
	 * but (11,10) is not.
	 */
	public static boolean isInsideRect(int rectX, int rectY, int rectWidth, int rectHeight, int pointX, int pointY) {
		return pointX >= rectX && pointX <= rectX + rectWidth &&
				pointY >= rectY && pointY <= rectY + rectHeight;
	}

	/**
	 * Puts the text before the first separator at index position. The rest after that separator
	 * goes to GameAccessor.split with position + 1, which supplies the array. With no separator, a
	 * fresh array of length position + 1 is made and the whole text goes last. For example,
	 * ("abc", ",", 0) gives a one-element array holding "abc".
	 */
	public static String[] splitString(String text, String separator, int position) {
		String[] parts;
		int index;
		if ((index = main.AppContext.indexOf(text, separator)) >= 0) {
			parts = GameAccessor.split(ArrayUtil.substringFrom(text, GameAccessor.lengthOf(separator) + index), separator, position + 1);
		} else {
			parts = new String[position + 1];
			// Setting index to the text's length makes the substring below take the whole text.
			index = GameAccessor.lengthOf(text);
		}

		parts[position] = main.StateAccessors.substring(text, 0, index);
		return parts;
	}

	/**
	 * Mirrors a normalized angle into cosTable by quadrant. For example, 30 returns cosTable[30] =
	 * 887, 120 returns -cosTable[60] = -512, 200 returns -cosTable[20] = -963, and 300 returns
	 * cosTable[60] = 512. Indices stay within 0..90 for any angle in 0..359.
	 */
	public static final int sin(int angle) {
		if ((angle = ArrayUtil.normalizeIndex(angle)) >= 0 && angle < 90)
			return getCosTable()[angle];
		if (angle >= 90 && angle < 180)
			return -getCosTable()[180 - angle];
		return angle >= 180 && angle < 270 ? -getCosTable()[angle - 180] : getCosTable()[360 - angle];
	}

	/**
	 * Leaves the angle unchanged when it already equals the target and skips the call. Otherwise
	 * it adds whatever step the guarded helper returns for the signed difference.
	 */
	public static int turnTowards(int currentAngle, int targetAngle) {
		if (currentAngle != targetAngle) {
			currentAngle += GuardedAccessors.addElementTo(GuardedAccessors.getVector(), targetAngle - currentAngle);
		}
		return currentAngle;
	}

	/**
	 * Like formatDistanceLong, but it keeps up to two fractional digits and adds a thousands tier.
	 * 2,340,000,000 gives 2 and 34. 2,500,000,000 gives 50, which is trimmed to 5. 2,050,000,000
	 * gives 5, which takes the second, different decoded separator. A zero fraction shows no
	 * separator.
	 */
	public static String formatDistanceShort(long distance) {
		String formattedDistance;
		if (distance >= 1000000000L) {
			String suffix = ArrayUtil.getGigaSuffix();
			// Dividing the remainder by 10^7 keeps the first two fractional digits, 0..99, and
			// cuts off the rest.
			long decimals = distance % 1000000000L / 10000000L;
			String intPart = main.StateAccessors.bufferToString((new StringBuffer(main.AppContext.longToString(distance / 1000000000L))));

			if (decimals >= 10L) {
				// Only a trailing zero is dropped, so 50 becomes 5, while 34 and 5 stay as they
				// are.
				if (decimals % 10L == 0L) {
					decimals /= 10L;
				}

				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								GameAccessor.appendLong(
										GameAccessor.appendString(
												new StringBuffer(GameAccessors.valueOfString(intPart)),GuardedAccessors.decode(getLookupTable(), 1048, 1, 3150)),decimals),suffix));
			} else if (decimals > 0L) {
				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								GameAccessor.appendLong(
										GameAccessor.appendString(
												new StringBuffer(GameAccessors.valueOfString(intPart)),main.AppContext.decode(getLookupTable(), 1049, 2, 2681)),decimals),suffix));
			} else {
				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								new StringBuffer(GameAccessors.valueOfString(intPart)),suffix));
			}
		} else if (distance >= 1000000L) {
			String suffix = main.StateAccessors.getMegaSuffix();
			// Mega tier: the remainder below 10^6 divided by 10^4 gives two digits. For example,
			// 1,230,000 gives 1 and 23.
			long decimals = distance % 1000000L / 10000L;
			String intPart = main.StateAccessors.bufferToString((new StringBuffer(main.AppContext.longToString(distance / 1000000L))));

			if (decimals >= 10L) {
				if (decimals % 10L == 0L) {
					decimals /= 10L;
				}

				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								GameAccessor.appendLong(
										GameAccessor.appendString(
												new StringBuffer(GameAccessors.valueOfString(intPart)),XorStringDecoder.decode(getLookupTable(), 1051, 1, 2800)),decimals),suffix));
			} else if (decimals > 0L) {
				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								GameAccessor.appendLong(
										GameAccessor.appendString(
												new StringBuffer(GameAccessors.valueOfString(intPart)),GameAccessor.decode(getLookupTable(), 1052, 2, 1754)),decimals),suffix));
			} else {
				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								new StringBuffer(GameAccessors.valueOfString(intPart)),suffix));
			}
		} else if (distance >= 10000L) {
			String suffix = main.AppContext.decode(getLookupTable(), 1054, 1, 958);
			// Two digits come from the remainder below 1000 divided by 10. For example, 12,345
			// gives 12 and 34.
			long decimals = distance % 1000L / 10L;
			String intPart = main.StateAccessors.bufferToString((new StringBuffer(main.AppContext.longToString(distance / 1000L))));

			if (decimals >= 10L) {
				if (decimals % 10L == 0L) {
					decimals /= 10L;
				}

				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								GameAccessor.appendLong(
										GameAccessor.appendString(
												new StringBuffer(GameAccessors.valueOfString(intPart)),GameAccessor.decode(getLookupTable(), 1055, 1, 1641)),decimals),suffix));
			} else if (decimals > 0L) {
				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								GameAccessor.appendLong(
										GameAccessor.appendString(
												new StringBuffer(GameAccessors.valueOfString(intPart)),main.BitWriter.decode(getLookupTable(), 1056, 2, 1169)),decimals),suffix));
			} else {
				formattedDistance = main.StateAccessors.bufferToString(
						GameAccessor.appendString(
								new StringBuffer(GameAccessors.valueOfString(intPart)),suffix));
			}
		} else {
			// Values below 10,000, including negative ones, are printed whole with no suffix.
			formattedDistance = main.StateAccessors.bufferToString(
					new StringBuffer(main.AppContext.longToString(distance)));
		}

		return formattedDistance;
	}

	/**
	 * Compares one stored timestamp against two separate clock sources. Each has its own 5000 ms
	 * limit, and both callbacks can fire in the same call.
	 */
	public static void checkTimeouts() {
		long timerValue = main.StateAccessors.readTimerValue();
		if (main.BitWriter.currentMillis() - timerValue > 5000L) {
			main.AppContext.onTimeout(main.AppContext.getTimeoutTarget());
		}

		if (main.StateAccessors.currentMillis() - timerValue > 5000L) {
			main.AppContext.onStall(main.AppContext.getTimeoutTarget());
		}
	}
	
	public static int randomBit() {
		return GuardedAccessors.addElementTo(GuardedAccessors.getVector(), 2);
	}

	/**
	 * Integer square root by Newton iteration, stopping once two successive estimates differ by at
	 * most 1. For n = 100 the estimates run 50, 26, 14, 10, 10, so it returns 10. Zero and
	 * negative inputs return 0.
	 */
	public static int isqrt(int n){
		if (n > 0) {
			int x = (n + 1) / 2;
			while (true) {
				// x / 2 + n / (2x) is Newton's step (x + n/x) / 2 split into two integer
				// divisions. Each division truncates on its own.
				int next = x / 2 + n / (x << 1);
				if (GameAccessor.absValue(x - next) <= 1) {
					// The positive check covers n = 1. There x is 1 and next is 0 + 1/2 = 0, which
					// is within 1, so x = 1 is returned instead of 0.
					return next > 0 ? next : x;
				}
				x = next;
			}
		}
		return 0;
	}


	/**
	 * Negates zero and negative inputs. Integer.MIN_VALUE has no positive int counterpart, so its
	 * negation wraps back to itself.
	 */
	public static int abs(int n) {
		int var = n;
		if (n > 0) {
			var = n;
		} else {
			var = (0 - n);
		}
		return var;
	}

	/**
	 * Adjusts by at most one turn, so it only brings inputs in -360..719 into 0..359. For example,
	 * 725 gives 365 and -400 gives -40.
	 */
	public static final int normalizeDegrees(int angle) {
		if (angle >= 360) {
			angle -= 360;
		}
		if (angle < 0) {
			angle += 360;
		}
		return angle;
	}

	/**
	 * Multiplies 1 by the number twice, giving number * number. Magnitudes above 46340 overflow
	 * int and wrap.
	 */
	public static int square(int number){
		int result = 1;
		int p = 0;
		while (p < 2) {
			result = result * number;
			p++;
		}
		return result;
	}

	// Replaces only while the guard allows it; otherwise yields null
	private static String replaceChecked(Object text, Object target, Object replacement) {
		// Each argument is cast to String, so passing any other type throws ClassCastException.
		return GameAccessors.getGuardValue() <= 0 ? replaceAll((String) text, (String) target, (String) replacement) : null;
	}

	/**
	 * The decode calls throughout this class receive null here unless the writer's counter is
	 * positive.
	 */
	private static short[] getLookupTable() {
		return main.BitWriter.getCounter() > 0 ? arcTable : null;
	}

	/**
	 * Returns the table when the counter is zero or more, a looser condition than
	 * getLookupTable's.
	 */
	private static short[] getCosTable() {
		return main.BitWriter.getCounter() >= 0 ? cosTable : null;
	}

	private static short[] getSineTable() {
		// Returns the table only when the status is negative. initTables, cos and the sine reads
		// all depend on this.
		return ArrayUtil.getStatus() < 0 ? sineTable : null;
	}

	private static int[] getTanTable() {
		// Returns the table only when the level is positive. angleOf and initTables index into it
		// directly.
		return main.AppContext.getLevel() > 0 ? tanTable : null;
	}
}
