package game;

/** The summary of a message. */
public class Summary {
    public String text;
}
