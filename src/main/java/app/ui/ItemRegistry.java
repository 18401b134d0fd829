/*
 * Stores and finds Item objects in the world's item table, keyed by item code, and creates the
 * shared Resources cache when the class loads.
 */
package app.ui;

import jx.Box;

public final class ItemRegistry
{	
	public static Resources cache;
	private static final short[] keyTable={2505, 2516, 2501, 2509, 2432, 2516, 2501, 2509, 2512, 2508, 2497, 2516, 2501};

	static
	{
		app.base.BaseAccess.decode(getKeyTable(), 0, 13, 2464);
		cache = new Resources();
	}
		
	private static short[] getKeyTable(){if(Game.getHashKey()<0){return keyTable;}else{return null;}}
	
	/**
	 * Looks the item up by its boxed code and casts the stored value to Item.
	 */
	public static Item getItem(short itemCode)
	{
		return (Item)app.access.state.SharedAccess.get(app.world.WorldAccess.getItemTable(),Box.valueOf(itemCode));
	}
	
	public static void putItem(Item item)
	{
		app.util.ListAccess.put(app.world.WorldAccess.getItemTable(), new Short(app.access.state.StateAccess.getItemCode(item)), item);
	}
}
