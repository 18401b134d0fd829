/*
 * Calls on plain objects and collections.
 */
package app.engine.bridge;

import java.util.Vector;

import app.ui.Bubble;
import app.ui.SpriteFrame;

public final class ObjectAccess {
    public static void remove(Vector list, Object element) {
        list.removeElement(element);
    }

    public static int frameCount(SpriteFrame frame) {
        return frame.frameCount;
    }

    /** A bubble can be selected when it carries a button (its sprite). */
    public static boolean isSelectable(Bubble bubble) {
        return bubble.sprite != null;
    }
}
