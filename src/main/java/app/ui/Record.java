/*
 * Plain data holder with public fields; setValues fills its byte values from an array.
 */
package app.ui;

public final class Record {
	public byte kind;
	public CacheEntry item;
	public long stamp;
	public String label;
	public byte level;
	public byte code;
	public byte count;
	/** Walk speed of a mob template, in pixels per step. */
	public byte speed;
	public SpriteSet spriteSet;

	/** Sets kind, level, code and count, in that order, from the first four values. */
	public final void setValues(int[] values) {
		kind = (byte) values[0];
		level = (byte) values[1];
		code = (byte) values[2];
		count = (byte) values[3];
	}
}
