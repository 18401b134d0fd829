/*
 * Calls on plain objects and collections.
 */
package app.engine.bridge;

import java.util.Vector;

import app.ui.Bubble;
import app.ui.Item;
import app.ui.SpriteFrame;
import app.ui.Unit;

public final class ObjectAccess {
    public static void remove(Vector list, Object element) {
        list.removeElement(element);
    }

    public static Class classOf(Object o) {
        return o.getClass();
    }

    public static int frameCount(SpriteFrame frame) {
        return frame.frameCount;
    }

    /** A bubble can be selected when it carries a button (its sprite). */
    public static boolean isSelectable(Bubble bubble) {
        return bubble.sprite != null;
    }

    /** The Item a unit holds (kept in its field named weapon). */
    public static Item typeOf(Unit unit) {
        return unit.weapon;
    }
}
