/*
 * The name entries of the actor types, indexed by type id.
 */
package app.game;

import app.ui.Actor;
import app.ui.Record;

public final class GameData {
    public static int guard() {
        return 0xffe55a1c ^ "\u06e4\u06e4\u06e6".hashCode();
    }

    public static Record[] names() { return guard() < 0 ? Actor.slots : null; }
}
