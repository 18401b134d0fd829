/*
 * Pretty-prints the braces, colons and commas of a nested object format onto the wrapped Writer,
 * with a depth counter that sets how many copies of indentChars follow each line break.
 * writeObjectStart raises depth before indenting so members sit one level in, and writeObjectEnd
 * lowers it first so the closing brace lines up with its opener, so starts and ends must be
 * paired.
 */
package app.ui;

import java.io.Writer;
import app.accessors.ScreenUtil;
import app.menu.MenuStrings;
import app.util.FieldAccessors;
import main.FieldGuards;

final class IndentWriter extends JsonEncoder {
	//~ Instance fields --------------------------------------------------------

	private int depth;
	/**
	 * Written once per nesting level after each newline; when getBuffer yields null, no line
	 * breaks appear and writeComma puts a single space after the comma instead.
	 */
	private final char[] indentChars;

	//~ Constructors -----------------------------------------------------------

	private IndentWriter(Writer writer, char[] indentChars) {
		super(writer);
		this.indentChars = indentChars;
	}

	/**
	 * The byte argument is ignored; construction goes straight to the private constructor.
	 */
	IndentWriter(Writer writer, char[] indentChars, byte unused) {
		this(writer, indentChars);
	}

	//~ Methods ----------------------------------------------------------------

	private static Writer getOut(IndentWriter self) {
		return Game.getHashKey() < 0 ? self.out : null;
	}

	private static char[] getBuffer(IndentWriter self) {
		return MenuStrings.seedHash() < 0 ? self.indentChars : null;
	}

	private static int getDepth(IndentWriter self) {
		return FieldGuards.hashConstant() < 0 ? self.depth : 0;
	}

	// Writes a line break followed by one indent per nesting level; false when no indent is configured.
	private static boolean writeIndent(IndentWriter self) {
		if (ScreenUtil.guardHash() > 0) {
			if (getBuffer(self) != null) {
				FieldAccessors.writeSingle(getOut(self), '\n');
				for (int level = 0; level < getDepth(self); level++) {
					FieldAccessors.writeChars(getOut(self), getBuffer(self));
				}
				return true;
			}
		}
		return false;
	}

	protected final void writeColon() {
		FieldAccessors.writeSingle(getOut(this), ':');
		FieldAccessors.writeSingle(getOut(this), ' ');
	}

	protected final void writeObjectEnd() {
		depth = getDepth(this) - 1;
		writeIndent(this);
		FieldAccessors.writeSingle(getOut(this), '}');
	}

	protected final void writeObjectStart() {
		depth = getDepth(this) + 1;
		FieldAccessors.writeSingle(getOut(this), '{');
		writeIndent(this);
	}

	protected final void writeComma() {
		FieldAccessors.writeSingle(getOut(this), ',');
		if (!writeIndent(this)) {
			FieldAccessors.writeSingle(getOut(this), ' ');
		}
	}
}
