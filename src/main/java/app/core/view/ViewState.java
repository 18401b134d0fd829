package app.core.view;

// Whether the shared view is active and whether it is locked.
public final class ViewState {

    private static ViewState instance;

    public boolean active;
    public boolean locked;

    public static ViewState getInstance() {
        if (instance == null) instance = new ViewState();
        return instance;
    }
}
