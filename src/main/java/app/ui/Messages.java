/*
 * The title and text lines of the message shown at the moment.
 */
package app.ui;

public final class Messages {
    public static String title;
    public static String[] lines;
}
