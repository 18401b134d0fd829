/*
 * Guard of the session controller's text table.
 */
package app.engine.access;

public final class Probe {
    public static int value() {
        return 0xffe55e0f ^ "\u06e0\u06e4\u06e1".hashCode();
    }
}
