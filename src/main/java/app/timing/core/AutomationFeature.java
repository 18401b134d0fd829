/*
 * Base of the automation features: start2 and stop2 switch a feature on and off, calling its
 * onEnable and onDisable hooks, and isRunning tells whether it is on. A hook a feature does not
 * need does nothing.
 */
package app.timing.core;

public abstract class AutomationFeature {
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

    protected void onLoad() {
    }

    protected void onUnload() {
    }

    protected void onEnable() {
    }

    protected void onDisable() {
    }
}
