package game;

/** A reward amount. */
public class Reward {
    public int amount;
    public short kind;
}
