package game;

/** The content a holder holds. */
public class Content {
    public Object value;
}
