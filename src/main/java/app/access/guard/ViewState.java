package app.access.guard;

import app.ui.Settings;

import main.Controls;

// Guarded view and map sizes for the bubbles and notices: each read runs only while guardValue()
// is negative.
public final class ViewState {

    // Constant that the checks in this class branch on
    public static int guardValue() {
        return 0xffe55045 ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    public static app.ui.Font getFont() { return guardValue() < 0 ? app.ui.Font.normal : null; }

    public static int getViewLeft() { return guardValue() < 0 ? Controls.cameraX : 0; }

    public static int getScrollY() { return guardValue() < 0 ? Controls.cameraY : 0; }

    public static int getViewHeight() { return guardValue() < 0 ? Settings.screenHeight : 0; }

    public static int getMapColumns() { return guardValue() < 0 ? Settings.mapColumns : 0; }

    public static String getLabel() { return guardValue() < 0 ? app.ui.Strings.label : null; }

    // Whether notices put their count after the count label instead of the plain label.
    public static boolean altLabel;

    public static boolean useAltLabel() { return guardValue() < 0 ? altLabel : false; }
}
