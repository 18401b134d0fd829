/*
 * A counter kept by the automation, and whether it is active.
 */
package app.auto;

public class AutoState {
    public static boolean running;
    public int counter;
    public boolean active;
}
