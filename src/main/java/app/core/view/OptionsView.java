package app.core.view;

// The options view, one shared instance; edited tells whether an option was changed.
public final class OptionsView {

    private static OptionsView instance;

    public boolean edited;

    public static OptionsView getInstance() {
        if (instance == null) instance = new OptionsView();
        return instance;
    }
}
