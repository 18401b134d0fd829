package app.ui;

/*
 * A map position to walk to (Waypoint.walkTarget, the root menu's target and destination), with
 * the index and value that QueryHelper and FieldGuard read back.
 */
public class Coordinate {
    public int x;
    public int y;
    public int index;
    public int value;

    public Coordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
