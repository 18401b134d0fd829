/*
 * Board overlay reads: the index of an actor's name entry, and the label font.
 */
package app.field;

import app.ui.Actor;
import app.ui.Font;

public final class FieldView {
    public static int guard() {
        return 0xffe55d2e ^ "\u06e2\u06e6\u06e4".hashCode();
    }

    public static int nameIndexOf(Actor a) { return guard() < 0 ? a.typeId : -1; }
    public static Font labelFont() { return guard() < 0 ? Font.small : null; }
}
