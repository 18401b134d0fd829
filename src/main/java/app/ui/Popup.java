package app.ui;

/** A popup message about an actor; result is -1 until it is answered. */
public final class Popup {
    public String text;
    public int style;
    public Actor actor;
    public boolean modal;
    public boolean visible;
    public int result = -1;

    public final void show(String message, int popupStyle, Actor about, boolean isModal) {
        text = message;
        style = popupStyle;
        actor = about;
        modal = isModal;
        visible = true;
        result = -1;
    }
}
