package game;

/** The score stats. */
public class Stats {
    public int score;
}
