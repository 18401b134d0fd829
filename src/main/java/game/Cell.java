package game;

/** A grid cell. */
public class Cell {
    public int row;
    public int column;
}
