/*
 * The automation task that ListenerRegistry registers: run and execute take one step of it.
 */
package app.auto;

import app.timing.core.ThrottledTask;

public final class AutoTask extends ThrottledTask {
    private static AutoTask instance;

    public static AutoTask getInstance() {
        if (instance == null) {
            instance = new AutoTask();
        }
        return instance;
    }

    public void run() {
        if (running) onTick();
    }

    public void execute() {
        run();
    }
}
