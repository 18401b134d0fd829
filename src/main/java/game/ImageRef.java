package game;

/** A reference to a picture. */
public class ImageRef {
    public Picture picture;
}
