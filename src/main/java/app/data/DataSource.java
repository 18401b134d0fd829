package app.data;

/** A source of entries that can tell how many it holds. */
public interface DataSource {
    int size();
}
