/*
 * A gauge of the automation's HUD and its level.
 */
package app.auto;

public class Gauge {
    public int level;
}
