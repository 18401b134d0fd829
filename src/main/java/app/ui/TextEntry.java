package app.ui;

/* One entered text. */
public class TextEntry {
    public String text;
}
