/*
 * Plain item record. Its constructor copies each argument and normalizes the name and description.
 */
package app.ui;

public final class Item
{
	public byte tier, category, quality; 
	public boolean stackable;
	public short price, itemCode, weight;
	public String name, description;
	public int duration;
	public int spriteId;
	/** How many of the item a unit carries. */
	public int amount;
	/** The shared default values of the item table. */
	public static short[] defaults;
	
	public Item(short code, byte tier, byte quality, String name, String description, byte category, int duration, short price, short weight, boolean stackable)
	{
		this.itemCode = (short)code;
		this.tier = (byte)tier;
		this.quality = (byte)quality;
		this.name = name;
		// The field is set first because the getter reads it back before normalizing; the
		// description follows the same order.
		this.name = app.proxy.QueryHelper.normalize(app.access.guard.GuardedAccess.getName(this));
		this.description = description;
		this.category = (byte)category;
		this.description = app.proxy.QueryHelper.normalize(GuardedAccess.getDescription(this));
		this.duration = duration;
		this.price = (short)price;
		this.weight = (short)weight;
		this.stackable = stackable;
	}

	public final String getName()
	{
		return name;
	}
}
