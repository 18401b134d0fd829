/*
 * Base of the automation modules (AutoPlayer, AutoBattle, ItemMenu, SessionController and the
 * routines they pause): start and stop switch a module on and off and call its onStart and onStop
 * hooks; onCancel and onTick are the module's own steps. A hook a module does not need does nothing.
 */
package app.timing.core;

public abstract class ThrottledTask {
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

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected void onCancel() {
    }

    protected void onTick() {
    }
}
