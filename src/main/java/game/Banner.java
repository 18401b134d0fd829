package game;

import app.ui.GraphicsSurface;
import javax.microedition.lcdui.Image;

/** A banner image drawn at its place. */
public class Banner {
    public Image image;
    public int x;
    public int y;

    public void paint(GraphicsSurface g) { if (image != null) g.drawImage(image, x, y, 0); }
}
