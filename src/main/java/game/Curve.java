package game;

/** A curve given by its values. */
public class Curve {
    public int[] values;
}
