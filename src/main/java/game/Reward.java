package game;

/** A reward amount. */
public class Reward {
    public int amount;
}
