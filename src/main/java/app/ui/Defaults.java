package app.ui;

/*
 * Default text, read through GuardedAccessors.getDefaultText.
 */
public class Defaults {
    public static String text;
}
