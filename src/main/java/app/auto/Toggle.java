/*
 * An on/off option of the automation.
 */
package app.auto;

public class Toggle {
    public boolean enabled;

    public boolean isOn() {
        return enabled;
    }
}
