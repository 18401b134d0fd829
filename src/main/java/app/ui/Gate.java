package app.ui;

/** A gate on the map, open or shut. */
public final class Gate {
    public boolean open;
}
