package app.ui;

/** One frame of a Level's effect animation: the image to draw and its offset from the base. */
public final class Frame2 {
    public int imageId;
    public int offsetX;
    public int offsetY;
}
