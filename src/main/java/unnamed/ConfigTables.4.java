package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;

/**
 * Holds an origin point, tile index/length arrays and two public values; the static helpers scan
 * or trim the list returned by peek().
 */
public final class ConfigTables {
  public int primaryValue;
  public int secondaryValue;
  private int originX;
  private int originY;
  private int[] tileIndices;
  private int[] tileLengths;

  public static void removeByKey(int key) {
    // Only the first entry whose index matches is removed; the loop stops right after, so shifted
    // entries are never revisited.
    for (int i = 0; i < Helper.sizeOf(peek()); i++) {
      SpriteSheetLoader item = (SpriteSheetLoader) Table.getAt(peek(), i);
      if (ObjectAccessors3.indexOf(item) == key) {
        ObjectAccessors3.removeAt(peek(), item);
        break;
      }
    }
  }

  private static void resetItem(SpriteSheetLoader sprite) {
    Helper.setItem(peek(), sprite);

    // Status 130 skips trimming, letting the list grow past ten.
    if (ObjectAccessors2.getStatus() == 130) {
      return;
    }
    if (Helper.sizeOf(peek()) <= 10) {
      return;
    }
    // Once the list grows past ten entries, trim the first five.
    for (int i = 0; i < 5; i++) {
      // Removes index 0 five times, so the five oldest entries go and later ones shift forward.
      Table.setAt(peek(), 0);
    }
  }

  public static boolean containsName(String name) {
    boolean found = false;
    for (int i = 0; i < Helper.sizeOf(ObjectAccessors2.getTable()); i++) {
      if (ObjectAccessors3.matchName((String) Table.getAt(ObjectAccessors2.getTable(), i), name)) {
        found = true;
        break;
      }
    }
    return found;
  }

  public static SpriteSheetLoader findItem(int key) {
    for (int i = 0; i < Helper.sizeOf(peek()); i++) {
      SpriteSheetLoader sprite = (SpriteSheetLoader) Table.getAt(peek(), i);
      if (ObjectAccessors3.indexOf(sprite) == key) {
        return sprite;
      }
    }
    return null;
  }

  private boolean isValid() {
    if (isEnabled(this) == false) {
      return false;
    }
    return true;
  }

  /**
   * Casts obj to String; returns null unless the count is negative.
   */
  public static Image asImage(Object obj) {
    if (ObjectAccessors2.getCount() < 0) {
      return ImageLoader.loadImage((String) obj);
    }
    return null;
  }

  /**
   * Each getter returns the field only when its own guard holds, else 0 or null; the guards
   * differ, so callers must handle the fallback.
   */
  public static int getOriginX(Object obj) {
    if (Counter.peekMode() < 0) {
      return ((ConfigTables) obj).originX;
    }
    return 0;
  }

  public static int getOriginY(Object obj) {
    if (ObjectAccessors.state() >= 0) {
      return ((ConfigTables) obj).originY;
    }
    return 0;
  }

  public static int[] getTileLengths(Object obj) {
    if (ObjectAccessors2.getCount() <= 0) {
      return ((ConfigTables) obj).tileLengths;
    }
    return null;
  }

  public static int[] getTileIndices(Object obj) {
    if (ObjectAccessors.state() > 0) {
      return ((ConfigTables) obj).tileIndices;
    }
    return null;
  }

}
