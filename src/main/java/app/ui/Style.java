package app.ui;

/* A text style; normal and highlight are the two the screens use. */
public class Style {
    public static Style normal = new Style(), highlight = new Style();
}
