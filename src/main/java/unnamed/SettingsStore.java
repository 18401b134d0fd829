/*
 * A Hashtable that names itself and wraps clear, put and remove in a synchronized block on itself.
 * put prints a warning line naming the table when ErrorLog.countEntries(this) exceeds 1000, then
 * stores the pair anyway. The message text is decoded from the whole 49-entry keys table.
 */
package unnamed;

import java.util.Hashtable;
import main.StateAccessors;

public final class SettingsStore extends Hashtable {

	private static final short[] keys = { 2776, 2769, 2755, 2755, 2755, 2755,
			2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755,
			2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755,
			2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755, 2755,
			2755, 2755, 2755, 2736, 2814, 2801, 2813, 2805, 2733, 2736 };

	private java.lang.String tableName;

	public SettingsStore(java.lang.String name) {
		tableName = name;
	}

	private static short[] getKeys() {
		short[] result = null;
		if (!(!(ArrayUtil.getPhase() < 0))) {
			result = keys;
		}
		return result;
	}

	@Override
	public final void clear() {
		synchronized (this) {
			super.clear();
		}
	}

	@Override
	public final Object put(Object key, Object value) {
		Object ret = null;
		synchronized (this) {
			if (!((ErrorLog.countEntries(this) <= (1000)))) {
				java.io.PrintStream out = GameAccessor.getOutStream();
				StringBuffer sb = new StringBuffer(GameAccessor.decode(getKeys(), 0, 49, 2704));
				// tableName appears in the message only when ArrayUtil.getPhase() is at most 0;
				// otherwise null is appended.
				java.lang.String entry = null;
				if (!(!(ArrayUtil.getPhase() <= 0))) {
					entry = this.tableName;
				}
				GameAccessor.printLine(out, StateAccessors.toLogString(GameAccessor.appendString(sb, entry)));
			}
			// The size warning never blocks the insert; the pair is stored whatever the count.
			ret = super.put(key, value);
		}
		return ret;
	}

	@Override
	public final Object remove(Object key) {
		Object ret = null;
		synchronized (this) {
			ret = super.remove(key);
		}
		return ret;
	}

}
