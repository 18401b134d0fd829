package game;

import javax.microedition.lcdui.Image;

/** A panel: icon, title and target. */
public class Panel {
    public static Image icon;
    public static String title;

    public Fighter target;
}
