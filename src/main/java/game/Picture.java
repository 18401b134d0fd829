package game;

import javax.microedition.lcdui.Image;

/** A picture. */
public class Picture {
    public Image image;
    public Image mask;
    public int alpha;
    public boolean loaded;
}
