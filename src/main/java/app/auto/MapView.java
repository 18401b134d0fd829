/*
 * The map view of the automation: its layer of waypoints, whether it is loaded and visible, and a
 * size limit. Its static members are the guard, waypoint drawing and the packet helpers that the
 * access hub uses.
 */
package app.auto;

import app.ui.ItemListener;
import app.ui.GraphicsSurface;
import app.ui.Packet;
import app.ui.SyncVector;
import app.ui.Waypoint;
import java.io.DataOutputStream;
import java.io.IOException;

public class MapView {
    public SyncVector layer = new SyncVector();
    public boolean loaded;
    public boolean visible;
    public int limit;

    public static int branchKey() {
        return 0x0001a5e3 ^ "\u06e5\u06e4\u06e2".hashCode();
    }

    public int getSize() {
        return layer.size();
    }

    /** Drops the loaded state, so the view is loaded again. */
    public void refresh() {
        loaded = false;
    }

    public void refreshMap() {
        refresh();
    }

    public static void refresh(MapView v) {
        if (branchKey() > 0) v.refresh();
    }

    public static void drawWaypoint(GraphicsSurface g, Waypoint wp, int x) {
        if (branchKey() > 0) wp.draw(g);
    }

    public static void send(ItemListener channel, Packet packet) {
        if (branchKey() > 0) channel.onItemChanged(packet);
    }

    public static void writeInt(DataOutputStream out, int value) throws IOException {
        if (branchKey() > 0) out.writeInt(value);
    }
}
