package game;

/** A sequence of steps. */
public class Sequence {
    public short[] steps;
}
