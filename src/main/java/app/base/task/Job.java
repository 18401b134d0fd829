package app.base.task;

// A piece of work that FieldGuard.executeJob runs.
public interface Job {
    void execute();
}
