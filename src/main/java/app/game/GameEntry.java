package app.game;

/** A named entry and its amount. */
public class GameEntry {
    public String name;
    public int amount;
}
