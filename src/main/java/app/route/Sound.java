/*
 * Whether sound plays: update takes the switch from the settings, isEnabled reports it.
 */
package app.route;

import app.ui.Settings;

public final class Sound {
    private static boolean enabled;

    public static boolean isEnabled() { return enabled; }

    public static void update() { enabled = !Settings.muted; }
}
