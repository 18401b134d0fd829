package game;

import javax.microedition.lcdui.Image;

/** A picture. */
public class Picture {
    public Image image;
}
