package app.ui;

/**
 * A bag slot as the travel and the trip read it (Waypoint.slots, filled from the bag, -100): the
 * item's template id (value) and its count; and whether it stays fixed.
 */
public final class Offset {
    public int value, count;
    public boolean fixed;
}
