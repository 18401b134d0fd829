package app.ui;

/*
 * An image handed to ImageCache through CommandDispatcher.cacheImage.
 */
public class CachedImage {
}
