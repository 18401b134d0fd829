package game;

/** A bar with a value. */
public class Bar {
    public int value;
}
