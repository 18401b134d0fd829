package game;

/** A tile at a column. */
public class Tile {
    public int column;
}
