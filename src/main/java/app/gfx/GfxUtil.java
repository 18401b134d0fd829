package app.gfx;

import app.ui.Packet;
import game.Entry;
import java.io.DataOutputStream;

/** Guard, packet stream and the graphics fields of entries. */
public class GfxUtil {
    public static int mode() { return 0xffe550ba ^ "\u06e1\u06e3\u06e3".hashCode(); }

    public static DataOutputStream outputOf(Packet p) { return p.getOutput(); }
    public static int idOf(Entry e) { return e.ID; }
    public static int groupOf(Entry e) { return e.group; }
}
