/*
 * Holds a descriptor's public fields, with two checks that compare the type FieldGuards.typeOf
 * reports for this object against 2 and 3.
 */
package app.ui;

import main.FieldGuards;

public final class Descriptor {
	public String name;
	public byte flag;
	public int typeCode;
	public int version;
	public int rowCount;
	public int columnCount;
	public String label;
	public Record2 items[];
	public String[] parts;
	public boolean active;
	public int count;
	

	public final boolean isTypeTwo() {
		return FieldGuards.typeOf(this) == 2;
	}

	public final boolean isTypeThree() {
		return FieldGuards.typeOf(this) == 3;
	}
}
