package app.ui;

/** Labels laid out in rows and columns. */
public final class LabelGrid {
    public String[][] labels;
}
