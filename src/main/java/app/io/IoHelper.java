package app.io;

import app.menu.MenuStrings;
import game.Item;
import game.MessageView;

/** Guard, decoder, log and paging helpers. */
public class IoHelper {
    public static int level() { return 0xffe55091 ^ "\u06e1\u06e4\u06e7".hashCode(); }

    public static int itemValue(Item item) { return item.value; }
    public static void log(String s) { System.out.println(s); }
    public static void setPage(MessageView v, int page) { v.page = page; }
    public static String decode(short[] data, int off, int len, int key) { return MenuStrings.decodeShorts(data, off, len, key); }
}
