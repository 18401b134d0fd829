package app.ui;

/** What a Waypoint shows, taken at one moment: its place, facing, frame and label. */
public class WaypointModel {
    public int x, y, facing, frame;
    public String label;

    public WaypointModel(Waypoint w) {
        x = w.posX;
        y = w.posY;
        facing = w.facing;
        frame = w.frame;
        label = w.label;
    }
}
