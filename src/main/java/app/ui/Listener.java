package app.ui;

/** A task kept in the shared listener registry: started when run, stopped when removed. */
public interface Listener {
    void start();

    void stop();
}
