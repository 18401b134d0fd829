package app.engine.util;

/** A task the engine runs. */
public interface EngineTask {
    void run();
}
