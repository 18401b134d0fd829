package game;

/** An option that can be hidden. */
public class Option {
    public boolean visible;
}
