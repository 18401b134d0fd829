package game;

/** A task. */
public interface Task {
    void execute();
}
