package game;

/** An icon showing a picture. */
public class Icon {
    public Picture picture;
}
