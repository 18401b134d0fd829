package app.ui;

/** A catalog label: a title and its text. */
public final class Label {
    public String title;
    public String text;
}
