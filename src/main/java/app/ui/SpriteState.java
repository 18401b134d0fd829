package app.ui;

/* The state of an item's sprite variant: the waypoint it follows, its height, health, flags and animation tick. */
public class SpriteState {
    public Waypoint target;
    public int posY, health, animTick;
    public short flags;
}
