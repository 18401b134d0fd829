/*
 * Holds mutable state for one sprite: position, direction, frame and timer counters, a waypoint
 * target and flags; lastX and lastY start at -999.
 */
package app.ui;

public final class SpriteState2 {

    public boolean active;
    public int lastX = -999;
    public int order;
    public int x;
	public int y;
    public int direction;
    public int frame;
	public int timer;
    public int counter;
    public Waypoint target;
    public boolean paused;
    public boolean dirty;
    public int lastY = -999;

    public SpriteState2() {
        active = true;
        paused = false;
        dirty = false;
    }
}
