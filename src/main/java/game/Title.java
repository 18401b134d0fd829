package game;

/** A title text. */
public class Title {
    public String text;
}
