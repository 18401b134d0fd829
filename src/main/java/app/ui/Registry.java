package app.ui;

import app.guard.Callback;
import java.util.Hashtable;

/** Registered values, and callbacks, by name. */
public final class Registry extends Hashtable {

    public final Registry register(String name, Callback callback) {
        put(name, callback);
        return this;
    }
}
