package app.core.auto;

import app.guard.ListenerRegistry;

// Starts the automation: runs the registered listeners that are due.
public final class AutoStart {

    public static void start() {
        ListenerRegistry.getInstance().dispatchAll();
    }
}
