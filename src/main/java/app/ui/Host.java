package app.ui;

import javax.microedition.lcdui.Image;

/**
 * The host the automation tasks run for: its profiles, its mana, and whether it is finished. The
 * statics are shared: the host's image, the text width nh the text boxes wrap to, and the fonts
 * by size (0 small, 1 normal, 2 bold, anything else large).
 */
public class Host {
    public static Image image;
    public static int nh;

    public Profile[] profiles;
    public int mana;
    public boolean finished;

    public static Font getFont(int size) {
        return size == 0 ? Font.small : size == 1 ? Font.normal : size == 2 ? Font.bold : Font.large;
    }

    public final void finish() {
        finished = true;
    }
}
