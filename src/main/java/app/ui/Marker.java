/*
 * Wraps a short code fixed at construction, with a listener starting null.
 */
package app.ui;

import app.guard.Listener;

public final class Marker {

    public short code;
    private Listener listener = null;

    public Marker(short value) {
        code = (short) value;
    }
}
