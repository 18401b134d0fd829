package app.guard;

import java.util.Vector;

// Keeps the callbacks that handlers register with it.
public final class Dispatcher {

    private final Vector callbacks = new Vector();

    public void register(Callback callback) {
        callbacks.addElement(callback);
    }
}
