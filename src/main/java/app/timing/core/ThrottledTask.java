/*
 * Base of the automation modules (AutoPlayer, AutoBattle, ItemMenu, SessionController and the
 * routines they pause): start and stop switch a module on and off and call its onStart and onStop
 * hooks; onCancel and onTick are the module's own steps. A hook a module does not need does nothing.
 * As a Listener a module can be registered with app.guard.ListenerRegistry under its class name.
 */
package app.timing.core;

import app.guard.Listener;

public abstract class ThrottledTask implements Listener {
    /** Set by start, cleared by stop. */
    public boolean running;

    public final void start() {
        if (!running) {
            running = true;
            onStart();
        }
    }

    public final void stop() {
        if (running) {
            running = false;
            onStop();
        }
    }

    public final void finish() {
        stop();
    }

    public String getName() {
        return getClass().getName();
    }

    /** A module is ready while it runs. */
    public boolean isReady() {
        return running;
    }

    /** One frame of a running module: its onTick. */
    public final void tick() {
        if (running) {
            onTick();
        }
    }

    /** The module's onCancel, once, when the registry has registered the modules. */
    public final void cancel() {
        onCancel();
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected void onCancel() {
    }

    protected void onTick() {
    }
}
