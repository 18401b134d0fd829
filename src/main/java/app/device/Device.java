package app.device;

import game.Actor;
import game.Entry;
import game.Item;
import game.ItemVector;

/** Guard and the default text of the device, and the links of entries. */
public class Device {
    public static int state() { return 0xffe55485 ^ "\u06e0\u06e3\u06e6".hashCode(); }

    public static String text;

    public static String defaultText() { return text; }
    public static void addItem(ItemVector v, Item item) { v.addElement(item); }
    public static String bodyOf(Actor a) { return a.body; }
    public static ItemVector linksOf(Entry e) { return e.links; }
}
