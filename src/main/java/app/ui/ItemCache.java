/*
 * Registry of Record2 items: get looks one up in Game.items() by its short type, and put stores
 * one under the key from GuardedAccess.keyOf. The cache field is a separate table.
 */
package app.ui;

import app.access.guard.GuardedAccess;
import app.accessors.Accessors;
import main.FieldGuards;
import jx.Box;
import main.Core;

public final class ItemCache {
	private static final short[] keys = { 455, 450, 474, 472, 477,
			477 };

	private static short[] getKeys() {
		return (Core.mode() < 0) ? keys : null;
	}

	static {
		Accessors.xorToString(getKeys(), 0, 6, 401);
	}

	public static SyncHashtable cache = new SyncHashtable();

	public static Record2 get(short type) {
		return (Record2) Accessors.get(Game.items(),
				Box.valueOf(type));
	}

	public static void put(Record2 item) {
		FieldGuards.put(Game.items(), new Short(GuardedAccess.keyOf(item)), item);
	}
}
