/*
 * An on/off option of the automation.
 */
package app.auto;

public class AutoOption {
    public boolean enabled;
}
