/*
 * Guard shared by the ui accessor hub and the enemy sprites.
 */
package app.guard2;

public final class GuardState {
    public static int hashKey() {
        return 0xffe55d2e ^ "\u06e4\u06e0\u06e3".hashCode();
    }

    public static int value() { return hashKey(); }
}
