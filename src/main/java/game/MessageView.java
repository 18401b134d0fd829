package game;

import javax.microedition.lcdui.Image;

/** Shows a message: its title, actor, state, page and scroll. */
public class MessageView {
    public static Image frame;
    public static String[] lines;

    public String title;
    public Actor actor;
    public int state;
    public int page;
    public int[] pages;
    public int cursor;
    public int scroll;
    public boolean dirty;
    public boolean open = true;

    public void close() { open = false; }
}
