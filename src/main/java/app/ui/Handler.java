package app.ui;

/** What handles a panel's entries. */
public interface Handler {
}
