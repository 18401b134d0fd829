/*
 * The time of the last throttled action; resetState lets the next one through at once.
 */
package app.auto;

public class Throttle {
    public long lastTime;

    public void resetState() {
        lastTime = 0L;
    }
}
