package app.core.auto;

import app.guard.Listener;

// One of the automation's listeners that ListenerRegistry registers, one shared instance.
public final class AutoListener implements Listener {

    private static AutoListener instance;

    private boolean running;

    public static AutoListener getInstance() {
        if (instance == null) instance = new AutoListener();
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
