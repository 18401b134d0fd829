/*
 * Guard of the session controller and the battle steps.
 */
package app.engine.text;

public final class Sentinel {
    public static int value() {
        return 0x0001a5e3 ^ "\u06e1\u06e5\u06e4".hashCode();
    }
}
