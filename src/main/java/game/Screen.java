package game;

import javax.microedition.lcdui.Image;

/** The screen: background, captions, grid size and picture. */
public class Screen {
    private static Screen instance;

    public static Image background;
    public static Caption[] captions;
    public static int columns;
    public static int rows;

    public int[] offsets;
    public Picture picture;

    public static Screen getInstance() {
        if (instance == null) instance = new Screen();
        return instance;
    }
}
