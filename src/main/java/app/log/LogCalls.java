package app.log;

import main.Controls;

/** Guard for the surface code, and whether a pointer release is valid. */
public final class LogCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e5\u06e1\u06e8".hashCode();
    }

    /** A release counts when the press was not dragged. */
    public static boolean pointerValid() {
        return guard() <= 0 && Controls.tapPending;
    }

    public static void readFully(java.io.DataInputStream in, byte[] data, int offset, int length) throws java.io.IOException { if (guard() <= 0) in.readFully(data, offset, length); }
    /** The round's result dialog, once made. */
    public static app.ui.ResultDialog resultDialog() { return guard() <= 0 ? Controls.resultDialog : null; }
    /** Shows the dialog over the screen. */
    public static void showDialog(app.ui.MenuScreen dialog) { if (guard() <= 0) Controls.menu = dialog; }
    /** Keeps the code the server sent (-113) on the screen. */
    public static void storeCode(app.ui.Menu screen, byte[] code) { if (guard() <= 0) screen.code = code; }
}
