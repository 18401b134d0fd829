/*
 * Guard of the automation's form steps, and the form currently on screen.
 */
package app.engine.text;

import app.ui.MenuForm;
import main.Controls;

public final class FormLookup {
    public static int guard() {
        return 0xffe55a1c ^ "\u06e5\u06e2\u06e0".hashCode();
    }

    public static MenuForm activeForm() {
        return guard() < 0 && Controls.screen instanceof MenuForm ? (MenuForm) Controls.screen : null;
    }
}
