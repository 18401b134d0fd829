package unnamed;

/**
 * Until set, title and label are null, count is 0 and visible is false.
 */
public final class Entry {
    public String title;
    public String label;
    public short count;
    public boolean visible;
}
