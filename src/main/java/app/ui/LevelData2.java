/*
 * Data holder for a width, an array of tile descriptors and the level's monsters.
 */
package app.ui;

public final class LevelData2 {
      public int width;
      public Descriptor[] tiles;
      public Monster[] monsters;
}
