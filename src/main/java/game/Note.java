package game;

/** A note text. */
public class Note {
    public String text;
}
