/*
 * Plain record of item fields that extends RecordEntry, with data linking it to a Descriptor.
 * getTable hands out a one-element table only when FieldGuard.mode() is zero or less, and null
 * otherwise.
 */
package app.ui;

import app.guard.FieldGuard;

public final class Record2 extends RecordEntry {
	private static final short[] table = { 1507 };

	public int index = 0;
	public int count;
	public int position;
	public int total;
	public int size;
	public short level;
	public long offset;
	public long time;
	public boolean active = false;
	public short flags;
	public String name;
	public Descriptor data;
	public int posX;
	public int posY;

	public static short[] getTable() {
		return (FieldGuard.mode() <= 0) ? table : null;
	}
}
