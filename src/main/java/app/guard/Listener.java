/*
 * Lifecycle contract for components that ListenerRegistry stores and runs.
 */
package app.guard;

public interface Listener {
    void start();
    String getName();
    void stop();
    boolean isReady();
}
