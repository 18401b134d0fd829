/*
 * The target the automation works on; clear drops it.
 */
package app.auto;

public class AutoTarget {
    public Object target;

    public void clear() {
        target = null;
    }
}
