package unnamed;

/**
 * Fields start as null and zero; nothing here validates or copies them.
 */
public final class DualItemHolder {

   public Item[] itemsA;
   public Item[] itemsB;
   public int indexA;
   public int indexB;
}
