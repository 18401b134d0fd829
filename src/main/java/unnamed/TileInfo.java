/*
 * Mutable record of a tile's id, name, position, flags and label grid.
 */
package unnamed;

public final class TileInfo {
    public int tileId;
    public String tileName;
    public int tileX;
    public int tileY;
    public int tileFlags;
    public String[][] tileLabels;
}
