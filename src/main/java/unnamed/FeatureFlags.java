/*
 * Holds six static boolean switches that the static initializer sets once, each by decoding a
 * slice of KEY_TABLE and parsing it with BitWriter.parseBool. The three static methods then empty
 * or thin lists reached through AppContext and ArrayUtil. Table reads go through getKeyTable,
 * which returns null unless BitWriter.getStatus() is non-negative.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;

public final class FeatureFlags {

	public static boolean soundEnabled;

	public static boolean musicEnabled;

	public static boolean vibrationEnabled;

	public static boolean hintsEnabled;

	public static boolean tutorialEnabled;

	public static boolean debugEnabled;

	private static final short[] KEY_TABLE = { 1530, 1485, 1477, 1479, 1502,
			1485, 1515, 1472, 1481, 1498, 2408, 2399, 2391, 2389, 2380, 2399,
			2423, 2389, 2392, 695, 640, 648, 650, 659, 640, 684, 657, 640,
			648, 981, 1011, 1014, 995, 1012, 963, 992, 992, 1753, 1780, 1782,
			1785, 1738, 1752, 1744, 1744, 771, 816, 822, 812, 810, 811 };

	static {
        GuardedAccessors.initStatic(26);
		// The flags are assigned only when AppContext.getState() is non-negative; otherwise all
		// six keep the Java default of false.
		if (!(!(AppContext.getState() >= 0))) {
			// The offset and length pairs 0+10, 10+9, 19+10, 29+8, 37+8 and 45+6 sit end to end
			// and cover all 51 table entries.
			soundEnabled = BitWriter.parseBool(AppContext
					.decode(getKeyTable(), 0, 10, 1448));
			musicEnabled = BitWriter.parseBool(GuardedAccessors.decode(
					getKeyTable(), 10, 9, 2362));
			vibrationEnabled = BitWriter.parseBool(GameAccessor.decode(
					getKeyTable(), 19, 10, 741));
			hintsEnabled = BitWriter.parseBool(XorStringDecoder.decode(
					getKeyTable(), 29, 8, 902));
			tutorialEnabled = BitWriter.parseBool(XorStringDecoder.decode(
					getKeyTable(), 37, 8, 1691));
			debugEnabled = BitWriter.parseBool(GameAccessor.decode(
					getKeyTable(), 45, 6, 837));
		}
	}

	public static void pruneEntries() {
		// The index advances only when an actor is kept, because removeAt shifts the next element
		// into slot i. Only actors with getValue at most 0 and getKind equal to 5 survive.
		for (int i = 0; i < ArrayUtil.sizeOf(AppContext.getActors());) {
			Actor actor = ((Actor) ArrayUtil.elementAt(AppContext.getActors(),
					i));
			if (GuardedAccessors.getValue(actor) > 0
					|| GuardedAccessors.getKind(actor) != 5) {
				ErrorLog.removeAt(AppContext.getActors(), i);
			} else {
				i++;
			}
		}
	}

	public static void resetEntries() {
		// Always removes at index 0 while the size is positive, so a list of size 3 takes three
		// removals and ends empty.
		for (int i = 0; i < ArrayUtil.sizeOf(AppContext.getChildren());) {
			ErrorLog.removeAt(AppContext.getChildren(), i);
		}
	}

	public static void updateEntries() {
		for (int i = 0; i < ArrayUtil.sizeOf(ArrayUtil.getFlags2());) {
			ErrorLog.removeAt(ArrayUtil.getFlags2(), i);
		}
	}

	private static short[] getKeyTable() {
		short[] table = ((BitWriter.getStatus() >= 0) ? KEY_TABLE : null);
		return table;
	}

}
