/*
 * Declares callbacks for a message with detail text and for completion.
 */
package app.ui;

public interface MessageListener {
    void onMessage(String message, String detail);

    void onFinish();

}
