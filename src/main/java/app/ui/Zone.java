package app.ui;

/* A zone of the map and the actor that owns it; current is the zone the player is in. */
public class Zone {
    public static Zone current;
    public Actor owner;
}
