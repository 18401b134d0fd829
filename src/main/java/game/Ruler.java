package game;

/** A ruler of a depth. */
public class Ruler {
    public int depth;
}
