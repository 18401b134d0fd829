/*
 * The canvas's input state as the touch code reads it: the screen width and the last pointer y.
 */
package app.input;

import app.ui.Settings;
import main.Controls;

public final class InputState {
    public static int hashKey() { return 0xffe53e2f ^ "\u06e6\u06e4\u06e2".hashCode(); }

    public static int getWidth() { return hashKey() <= 0 ? Settings.screenWidth : 0; }

    public static int getTouchY() { return hashKey() <= 0 ? Controls.pointerY : 0; }
}
