/*
 * A JSON value that holds a fixed array of characters; ofLength builds it, and create passes the
 * array to an IndentWriter around the given Writer.
 */
package app.ui;

import app.accessors.Accessors;
import app.access.guard.GuardedAccess;
import app.access.guard.ViewState;
import app.menu.MenuStrings;
import java.io.Writer;

import jx.Arrays;

public final class TextBuffer extends WriterFactory {
	private final char[] chars;

	private TextBuffer(char[] cs) {
		this.chars = cs;
	}

	private static char[] getChars(TextBuffer buffer) {
		return MenuStrings.seedHash() <= 0 ? ((TextBuffer) buffer).chars : null;
	}

	//throw an exception if the buffer is negative size.
	public static TextBuffer ofLength(int length) {
		// A negative length throws before any allocation, and a length of zero gives an empty
		// array.
		if (length < 0) {
			throw new IllegalArgumentException(MenuStrings.decodeShorts(getLookupTable(), 0, 18, 437));
		}
		char[] cs = new char[length];

		//fill cs with empty spaces.
		if (Accessors.hashConst() < 0) {
			Arrays.fill((char[]) cs, ' ');
		}

		return new TextBuffer(cs);
	}

	protected final JsonEncoder create(Writer writer) {
		// Passes the array returned by getChars, which is null when the guard check fails.
		return new IndentWriter(writer, getChars(this), (byte) 0);
	}

	private static short[] getLookupTable() {
		return GuardedAccess.getHashKey() >= 0 ? lookupTable : null;
	}

	private static final short[] lookupTable;
	static {
		short[] table = new short[] { 475, 448, 472, 471, 464, 455, 405, 476,
				454, 405, 475, 464, 466, 468, 449, 476, 451, 464 };
		lookupTable = table;
	}
}
