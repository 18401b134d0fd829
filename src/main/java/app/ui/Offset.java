package app.ui;

/** An offset value, and whether it stays fixed. */
public final class Offset {
    public int value;
    public boolean fixed;
}
