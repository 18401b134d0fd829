/*
 * Whether the automatic mode is on.
 */
package app.auto;

public final class AutoMode {
    public static boolean active;

    public static boolean isActive() {
        return active;
    }
}
