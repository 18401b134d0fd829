/*
 * The monsters present in the world, and a unit's weapon.
 */
package app.world;

import app.ui.Item;
import app.ui.Unit;
import java.util.Vector;

public final class WorldAccess {
    public static Vector monsters = new Vector();

    public static int getHashKey() {
        return 0xffe53dcf ^ "\u06e4\u06e1\u06e6".hashCode();
    }

    public static Vector getMonsters() {
        return getHashKey() < 0 ? monsters : null;
    }

    public static Item getWeapon(Unit unit) {
        return getHashKey() < 0 ? unit.weapon : null;
    }
}
