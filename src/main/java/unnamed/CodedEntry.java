package unnamed;

public final class CodedEntry {
	public int code;
	public int level;
	private short offset;
	private String label;
	private String text;
	private int count;

	/**
	 * Create a new CodedEntry object.
	 * 
	 * @param code
	 *            This is the objects code field.
	 * @param level
	 *            This is the objects level field.
	 * @param offset
	 *            This is the objects offset field.
	 * @param label
	 *            This is the objects label field.
	 * @param text
	 *            This is the objects text field.
	 * @param count
	 *            This is the objects count field.
	 */
	public CodedEntry(final byte code, final short level, final short offset,
			final String label, final String text, final byte count) {
		this.level = level;
		this.offset = offset;
		// code arrives as a byte and is sign-extended, so it holds -128 to 127; a byte 0xFF
		// becomes -1, not 255.
		this.code = code;
		this.label = label;
		this.text = text;
		// count is also a byte, with the same range.
		this.count = count;
	}
}
