package app.runtime;

import app.guard.Listener;

// Runs the registry's listeners.
public final class TaskRunner {

    // Constant that the checks in this class branch on
    public static int hashKey() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }

    public static void runTask(Listener listener) { if (hashKey() < 0) listener.start(); }

    public static String emptyString() { return hashKey() < 0 ? "" : null; }

    // Listeners this hub registers with ListenerRegistry, once set.
    public static Listener listener = app.auto.AutoTask.getInstance();
    public static Listener listener() { return hashKey() < 0 ? listener : null; }
}
