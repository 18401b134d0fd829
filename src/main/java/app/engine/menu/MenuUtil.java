package app.engine.menu;

import game.Actor;
import game.Entry;
import game.MessageView;
import java.io.DataOutputStream;
import java.io.IOException;

/** Guard, byte writer and the menu fields of entries, actors and views. */
public class MenuUtil {
    public static int depth() { return 0xffe55475 ^ "\u06e0\u06e8\u06e0".hashCode(); }

    public static void writeByte(DataOutputStream out, int v) throws IOException { out.writeByte(v); }
    public static int optionOf(Entry e) { return e.option; }
    public static int rankOf(Entry e) { return e.rank; }
    public static String senderOf(Actor a) { return a.sender; }
    public static int stateOf(MessageView v) { return v.state; }
}
