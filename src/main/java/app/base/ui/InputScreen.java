package app.base.ui;

import javax.microedition.lcdui.TextField;

// A text-entry screen: its field, and whether it was confirmed or cancelled.
public final class InputScreen {

    public TextField textField;
    public boolean confirmed;
    public boolean cancelled;

    // Clears the answer, so the screen can be asked again.
    public void reset() {
        confirmed = false;
        cancelled = false;
    }
}
