/*
 * Plain data holder with public fields and no behaviour of its own.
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
	public SpriteSet spriteSet;
}
