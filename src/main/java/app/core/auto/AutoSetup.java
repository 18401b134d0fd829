package app.core.auto;

// Sets up the automation once every listener is registered.
public final class AutoSetup {

    // Creates the shared task and listener.
    public static void prepare() {
        AutoTask.getInstance();
        AutoListener.getInstance();
    }
}
