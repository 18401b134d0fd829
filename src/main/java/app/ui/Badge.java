package app.ui;

/*
 * A badge and the count shown on it.
 */
public class Badge {
    public int count;
}
