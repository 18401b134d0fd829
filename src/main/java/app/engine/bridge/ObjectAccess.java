/*
 * Calls on plain objects and collections.
 */
package app.engine.bridge;

import java.util.Vector;

public final class ObjectAccess {
    public static void remove(Vector list, Object element) {
        list.removeElement(element);
    }
}
