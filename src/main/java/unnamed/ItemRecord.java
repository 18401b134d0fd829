/*
 * Item definition built from constructor values, with the title and description replaced by
 * localized text.
 */
package unnamed;

public final class ItemRecord {

	public short					code;
	public byte						level;
	public byte						slot;
	public String					title;
	public String					description;
	public short					cost;
	public short					bonus;
	public boolean					unlocked;
	public int						quantity;

	public ItemRecord(short code, byte level, byte slot, String title,
			String description, int quantity, short cost, short bonus,
			boolean unlocked) {
		// The title and description are stored raw first, because titleOf and descriptionOf read
		// them from this object before localize replaces them. Swapping the order would localize
		// the wrong values.
		this.code = (short) code;
		this.level = (byte) level;
		this.slot = (byte) slot;
		this.title = title;
		this.title = main.GameState.localize(ArrayUtil.titleOf(this));
		this.description = description;
		this.description = main.GameState.localize(main.GameState
				.descriptionOf(this));
		this.quantity = quantity;
		this.cost = (short) cost;
		this.bonus = (short) bonus;
		this.unlocked = unlocked;
	}

}
