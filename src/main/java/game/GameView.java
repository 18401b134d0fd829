package game;

import app.ui.Actor;
import app.ui.Item;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/** The game view: its layout values, its images, and the actors queued for drawing. */
public class GameView {
    public static int cursor, offset, margin, spacing;
    public static Image background, frame;
    public static Vector queued = new Vector();

    public long elapsed;
    public String[] lines;

    /** Queues the actor, with the item it shows, to be drawn at (x, y) on the layer. */
    public static void drawActor(int x, int y, int layer, Item item, Actor actor, int flags, short frame, short variant) {
        queued.addElement(new Object[] { new int[] { x, y, layer, flags, frame, variant }, item, actor });
    }
}
