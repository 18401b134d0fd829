package game;

/** A bonus worth points. */
public class Bonus {
    public int points;
}
