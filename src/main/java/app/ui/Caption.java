package app.ui;

/*
 * A caption: its label and its text. standard is the caption used when none is given.
 */
public class Caption {
    public static Caption standard = new Caption();
    public String label;
    public String text;
}
