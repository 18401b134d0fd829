package app.core.auto;

import app.guard.Listener;

// One of the automation's listeners that ListenerRegistry registers, one shared instance.
public final class AutoTask implements Listener {

    private static AutoTask instance;

    private boolean running;

    public static AutoTask getInstance() {
        if (instance == null) instance = new AutoTask();
        return instance;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public String getName() {
        return getClass().getName();
    }

    public boolean isReady() {
        return running;
    }
}
