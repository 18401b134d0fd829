/*
 * Holds mutable state for one sprite: its position (targetX, targetY), its destination (minX,
 * minY, -999 until picked), direction, frame and timer counters, the vertical speed (health), the
 * position index (ringIndex), its type (speed), a waypoint target and flags.
 */
package app.ui;

public final class SpriteState2 {

    public boolean active;
    public int minX = -999;
    public int order;
    public int targetX;
	public int targetY;
    public int direction;
    public int frame;
	public int timer;
    public int counter;
    public Waypoint target;
    public boolean paused;
    public boolean dirty;
    public int minY = -999;
    public int health;
    public int ringIndex;
    public int speed, phase, value;

    public SpriteState2() {
        active = true;
        paused = false;
        dirty = false;
    }
}
