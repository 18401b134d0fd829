/*
 * Callback for state changes and for connected, reading and writing flags.
 */
package unnamed;

public interface SettingsListener {
    void onStateChanged(StreamBuffer state);

    void setConnected(boolean connected);

    void setReading(boolean reading);

    void setWriting(boolean writing);
}
