package app.ui;

/** The state of the server link: -1 while connecting, 0 once the connection is closed. */
public final class LinkState {
    public static int value;
}
