/*
 * Holds a publicly writable array of Tile objects and nothing else.
 */
package unnamed;

public final class Grid {

  public Tile[] tiles;

}
