package game;

/** A beam of a given length. */
public class Beam {
    public int length;
}
