/*
 * Stores items in one shared static map by key, and lookup casts entries back to Item.
 */
package unnamed;

public final class ItemRegistry {
  public static ShortMap entries = new ShortMap();

  public static void register(final Item item) {
    entries.put(item.key, item);
  }

  public static Item lookup(final short id) {
    return (Item) entries.get(id);
  }
}
