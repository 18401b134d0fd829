/*
 * Holds one shared static map of entries, stored under and fetched by each entry's id.
 */
package unnamed;

public final class Registry {
	public static EntryMap items = new EntryMap();

	public static void register(RegistryEntry item) {
		items.put(item.id, item);
	}

	public static RegistryEntry lookup(short key) {
		return (RegistryEntry) items.get(key);
	}
}
