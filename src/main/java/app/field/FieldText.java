/*
 * Board overlay texts: the small font and a level label.
 */
package app.field;

import app.ui.Font;

public final class FieldText {
    public static int guard() {
        return 0xffe55d2e ^ "\u06e2\u06e6\u06e4".hashCode();
    }

    public static Font smallFont() { return guard() < 0 ? Font.small : null; }
    public static String labelFor(int level) { return guard() < 0 ? String.valueOf(level) : null; }
}
