package game;

import javax.microedition.lcdui.Image;

/** The splash image. */
public class Splash {
    public static Image image;
}
