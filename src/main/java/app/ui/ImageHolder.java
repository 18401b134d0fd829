package app.ui;

import javax.microedition.lcdui.Image;

/** An image and the frame of it to show. */
public final class ImageHolder {
    public Image image;
    public int frame;
}
