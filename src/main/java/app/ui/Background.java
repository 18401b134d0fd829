package app.ui;

/*
 * The style the screen background is drawn in (the login screen sets it).
 */
public class Background {
    public static int style;
}
