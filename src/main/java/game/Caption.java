package game;

/** A caption text. */
public class Caption {
    public String text;
}
