package app.ui;

import javax.microedition.lcdui.Image;

/* The ui hub under the name its other callers use (like Game), with the selection font and marker. */
public final class UiGuard extends GuardedAccess {
    public static Font getSelectionFont() {
        return getHashKey() < 0 ? Font.selected : null;
    }

    public static Image getSelectionImage() {
        return getHashKey() < 0 ? Event.cursorImage : null;
    }
}
