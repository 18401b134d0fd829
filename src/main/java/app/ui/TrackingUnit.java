package app.ui;

/* A unit that the game follows, with the table that listens to it. */
public class TrackingUnit {
    public Table listener;
}
