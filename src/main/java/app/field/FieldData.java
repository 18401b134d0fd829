/*
 * Board overlay reads: an actor's state, a name entry's name, the first column in view and a
 * stage's amount.
 */
package app.field;

import app.auto.GatedCalls;
import app.ui.Actor;
import app.ui.Record;
import app.ui.Stage;
import main.Controls;

public final class FieldData {
    public static int guard() {
        return 0xffe55a1c ^ "\u06e1\u06e6\u06e5".hashCode();
    }

    public static int stateOf(Actor a) { return guard() < 0 ? a.state : 0; }
    public static String nameOf(Record r) { return guard() < 0 ? r.label : null; }
    public static int firstColumn() { return guard() < 0 ? Controls.cameraX / GatedCalls.getTileSize() : 0; }
    public static int amountOf(Stage s) { return guard() < 0 ? s.amount : 0; }
}
