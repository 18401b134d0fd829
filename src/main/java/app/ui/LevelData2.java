/*
 * Data holder that pairs a width with an array of tile descriptors.
 */
package app.ui;

public final class LevelData2 {
      public int width;
      public Descriptor[] tiles;
}
