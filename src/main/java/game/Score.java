package game;

/** A score worth points. */
public class Score {
    public int points;
    public int value;
}
