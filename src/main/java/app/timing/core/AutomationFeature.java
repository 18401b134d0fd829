/*
 * Base of the automation features: start2 and stop2 switch a feature on and off, calling its
 * onEnable and onDisable hooks, and isRunning tells whether it is on. A hook a feature does not
 * need does nothing. As a Listener a feature can be registered with app.guard.ListenerRegistry:
 * start, stop and isReady are start2, stop2 and isRunning.
 */
package app.timing.core;

import app.guard.Listener;

public abstract class AutomationFeature implements Listener {
    private boolean running;

    public final void start2() {
        if (!running) {
            running = true;
            onEnable();
        }
    }

    public final void stop2() {
        if (running) {
            running = false;
            onDisable();
        }
    }

    public final boolean isRunning() {
        return running;
    }

    public final void start() {
        start2();
    }

    public final void stop() {
        stop2();
    }

    public boolean isReady() {
        return isRunning();
    }

    public String getName() {
        return getClass().getName();
    }

    protected void onLoad() {
    }

    protected void onUnload() {
    }

    protected void onEnable() {
    }

    protected void onDisable() {
    }
}
