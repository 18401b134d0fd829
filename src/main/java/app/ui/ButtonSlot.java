package app.ui;

/*
 * A slot that holds the MenuButton it targets.
 */
public class ButtonSlot {
    public MenuButton button;
}
