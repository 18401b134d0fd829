package game;

/** A row of a width. */
public class Row {
    public int width;
}
