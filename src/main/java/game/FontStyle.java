package game;

/** A style of text. */
public class FontStyle {
    public int style;
}
