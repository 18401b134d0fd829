package app.ui;

/** The largest value an entry may take. */
public final class Limits {
    public static int maximum;
}
