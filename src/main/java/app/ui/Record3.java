package app.ui;

/** A stored value. */
public final class Record3 {
    public int value;
}
