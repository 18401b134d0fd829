package app.core.view;

// The yes/no confirmation, one shared instance; confirmed tells whether it was accepted.
public final class ConfirmView {

    private static ConfirmView instance;

    public boolean confirmed;

    public static ConfirmView getInstance() {
        if (instance == null) instance = new ConfirmView();
        return instance;
    }
}
