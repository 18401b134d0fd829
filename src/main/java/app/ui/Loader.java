package app.ui;

/** Something that loads its data on request and tells whether it has. */
public interface Loader {
    void load();

    boolean isLoaded();
}
