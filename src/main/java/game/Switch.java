package game;

/** A switch that is on or off, and may be locked. */
public class Switch {
    public boolean on;
    public boolean locked;
}
