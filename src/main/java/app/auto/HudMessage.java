/*
 * A message the automation shows on the HUD; enabled switches them on.
 */
package app.auto;

public class HudMessage {
    public static boolean enabled;
    public String text;
}
