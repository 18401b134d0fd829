/*
 * Whether the automation is active.
 */
package app.auto;

public final class ActivityState {
    public static boolean active;

    public static boolean isActive() {
        return active;
    }
}
