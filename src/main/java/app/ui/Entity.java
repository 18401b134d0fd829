package app.ui;

/*
 * Something stamped with the time it was made or last seen.
 */
public class Entity {
    public long timestamp;
}
