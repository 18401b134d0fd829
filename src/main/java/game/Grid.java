package game;

/** A grid of cells. */
public class Grid {
    public short[][] cells;
}
