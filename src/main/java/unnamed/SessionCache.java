/*
 * Queues BattleUnit entries in vectors and flushes them. Static add methods append to one of three
 * containers from accessor classes; init dispatches each, releasing held units and dropping ready
 * ones while VectorOps reports active entries.
 */
package unnamed;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class SessionCache extends LimitedVector {

	private SessionCache(String key) {
		super(key);
	}

	public static void init() {
		dispatch(ObjectAccessors2.current());
		dispatch(ObjectAccessors3.snapshot());
		dispatch(ValueAccessors.defaults());
	}

	public static void applyTo(BattleUnit item) {
		Lists.add(ObjectAccessors2.current(), item);
	}

	/**
	 * Declared before the static instances so it is already assigned when their initializers call
	 * codes().
	 */
	private static final short[] table = {1669, 1670, 1694, 1390, 1386, 1383,
			3327, 3326};

	public static SessionCache IntSink = new SessionCache(ObjectAccessors.create(
			codes(), 0, 3, 1769));
	public static SessionCache scaleFactor = new SessionCache(ObjectAccessors2.create(
			codes(), 3, 3, 1283));
	public static SessionCache LARGE = new SessionCache(ObjectAccessors.create(
			codes(), 6, 2, 3223));

	public static short[] codes() {
		// Returns the table only for a negative count; otherwise callers get null.
		if (Pending.count() < 0)
			return table;
		return null;
	}
	
	private void flushPending() {
		// Walks from the end so removing index i leaves the unvisited lower indices unchanged.
		for (int i = Lists.size(this) -1; i>= 0;i--) {
			BattleUnit item = (BattleUnit) VectorOps.elementAt(this, i);
			if (item != null) {
				VectorOps.release(item);
				if (ObjectAccessors.isReady(item))
					VectorOps.removeAt(this, i);
			}
		}
	}
	
	
	
	public static void dispatchFlush(BattleUnit item) {
		Lists.add(ObjectAccessors3.snapshot(), item);
	}

	public static void dispatchUpdate(BattleUnit item) {
		Lists.add(ValueAccessors.defaults(), item);
	}
	
	public static void dispatch(Object item) {
		if (VectorOps.activeCount() > 0)
			((SessionCache) item).flushPending();
	}
	
	public final void applyTo(CastTypeA obj) {
		for (int i = 0; i < Lists.size(this); i++) {
			BattleUnit item = (BattleUnit) VectorOps.elementAt(this, i);
			// Null and already-ready units are skipped; this loop removes nothing, so forward
			// order is fine.
			if (item != null && !ObjectAccessors.isReady(item))
				VectorOps.insertInto((BattleUnit) VectorOps.elementAt(this, i), obj);
		}
	}
}
