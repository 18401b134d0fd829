package app.ui;

/** A party: its members, a flag and a value. */
public final class Party {
    public SyncVector list = new SyncVector();
    public boolean flag;
    public int value;
}
