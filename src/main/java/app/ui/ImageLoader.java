package app.ui;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/** Loads an image from the application's resources; null when there is none at that path. */
public final class ImageLoader {
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            return null;
        }
    }
}
