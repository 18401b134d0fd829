/*
 * Stores and finds Item objects in the world's item table, keyed by item code, and creates the
 * shared cache table when the class loads.
 */
package app.ui;

import jx.Box;

public final class ItemRegistry
{	
	public static SyncHashtable cache;
	private static final short[] keyTable={2505, 2516, 2501, 2509, 2432, 2516, 2501, 2509, 2512, 2508, 2497, 2516, 2501};

	static
	{
		app.util.FieldAccessors.xorToString(getKeyTable(), 0, 13, 2464);
		cache = new SyncHashtable();
	}
		
	private static short[] getKeyTable(){if(Game.getHashKey()<0){return keyTable;}else{return null;}}
	
	/**
	 * Looks the item up by its boxed code and casts the stored value to Item.
	 */
	public static Item getItem(short itemCode)
	{
		return (Item)app.accessors.Accessors.get(Game.getItemTable(),Box.valueOf(itemCode));
	}
	
	public static void putItem(Item item)
	{
		main.FieldGuards.put(Game.getItemTable(), new Short(Game.getItemCode(item)), item);
	}
}
