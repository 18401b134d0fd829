/*
 * Base of the automation features, the hooks of app.timing.core.ThrottledTask under the names
 * AutoPlayer2 gives them (its four hooks stand in the order and with the bodies of AutoBattle's
 * onStart, onStop, onCancel and onTick): start2 and stop2 switch a feature on and off, calling its
 * onLoad and onUnload; cancel is its set-up (onEnable: its task queued), once the registry has
 * registered it; tick is one frame of a running feature (onDisable: its queue run). isRunning
 * tells whether it is on. A hook a feature does not need does nothing. As a Listener a feature can
 * be registered with app.guard.ListenerRegistry: start, stop and isReady are start2, stop2 and
 * isRunning.
 */
package app.timing.core;

import app.guard.Listener;

public abstract class AutomationFeature implements Listener {
    private boolean running;

    public final void start2() {
        if (!running) {
            running = true;
            onLoad();
        }
    }

    public final void stop2() {
        if (running) {
            running = false;
            onUnload();
        }
    }

    /** The feature's set-up (onEnable), once, when the registry has registered the modules. */
    public final void cancel() {
        onEnable();
    }

    /** One frame of a running feature: its onDisable. */
    public final void tick() {
        if (running) {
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
