/*
 * The layout and HUD state the map buttons consult: whether the screen is compact, the HUD
 * controller, and the object linked to the player.
 */
package main;

import app.auto.HudController;
import app.ui.Settings;
import app.ui.Waypoint;
import app.util.FieldAccessors;

public final class Controller {
    /** Narrow screens (under 200 pixels wide) use the compact layout. */
    public static boolean isCompact() { return Settings.screenWidth < 200; }

    public static HudController getHud() { return FieldAccessors.getHud(); }

    /** The object linked to the character, or null. */
    public static Object getLinkedObject(Waypoint root) { return root.linked; }
}
