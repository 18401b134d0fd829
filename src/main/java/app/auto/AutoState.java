/*
 * A counter kept by the automation.
 */
package app.auto;

public class AutoState {
    public int counter;
}
