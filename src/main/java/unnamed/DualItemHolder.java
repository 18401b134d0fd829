package unnamed;

import app.ui.Descriptor;

/**
 * Fields start as null and zero; nothing here validates or copies them.
 */
public final class DualItemHolder {

   public Descriptor[] itemsA;
   public Descriptor[] itemsB;
   public int indexA;
   public int indexB;
}
