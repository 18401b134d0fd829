package app.ui;

/** An option's value and whether it is selected. */
public final class Option {
    public short value;
    public boolean selected;
}
