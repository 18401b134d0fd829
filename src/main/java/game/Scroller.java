package game;

/** A scroll position. */
public class Scroller {
    public int position;

    public void reset() { position = 0; }
}
