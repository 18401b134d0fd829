/*
 * Settings of the automation's HUD: its option switch, widest line and line height.
 */
package app.auto;

public class HudSettings {
    public static boolean optionEnabled;
    public int maxWidth;
    public int lineHeight;
}
