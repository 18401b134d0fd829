package game;

/** A speed value. */
public class Speed {
    public int value;
}
