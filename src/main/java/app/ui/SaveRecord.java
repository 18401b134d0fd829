package app.ui;

/* A saved record and the time it was saved. */
public class SaveRecord {
    public long stamp;
}
