package app.base.core;

import game.Item;
import game.ItemVector;
import game.MessageView;
import java.io.DataOutputStream;
import java.io.IOException;

/** Guard, item and stream helpers of the core code. */
public class CoreHelper {
    public static int mode() { return 0xffe5555e ^ "\u06e0\u06e0\u06e7".hashCode(); }

    public static int itemId(Item item) { return item.id; }
    public static Object elementAt(ItemVector v, int i) { return v.elementAt(i); }
    /** Marks the view for repainting. */
    public static void refresh(MessageView view) { view.dirty = true; }
    public static void writeShort(DataOutputStream out, int v) throws IOException { out.writeShort(v); }
}
