/*
 * Guard and packet access for the route helpers: the output stream of a packet and the item entry
 * of a unit.
 */
package app.guard2;

import app.ui.Item;
import app.ui.Packet;
import app.ui.Unit;
import java.io.DataOutputStream;

public final class RouteAccess {
    public static int hashKey() {
        return 0xffe55d2e ^ "\u06e4\u06e0\u06e3".hashCode();
    }

    public static DataOutputStream getOutput(Packet p) { return hashKey() < 0 ? p.getOutput() : null; }
    public static Item getEntry(Unit u) { return hashKey() < 0 ? u.weapon : null; }
}
