package game;

/** An event of a type. */
public class Event {
    public int type;
}
