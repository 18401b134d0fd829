/*
 * A counter kept by the automation, and whether it is active.
 */
package app.auto;

public class AutoState {
    public int counter;
    public boolean active;
}
