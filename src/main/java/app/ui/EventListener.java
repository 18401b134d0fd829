/*
 * Declares a single callback receiving an event type code and payload.
 */
package app.ui;

public interface EventListener {
    void onEvent(int eventType, Object data);
}
