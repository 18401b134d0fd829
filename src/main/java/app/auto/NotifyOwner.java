package app.auto;

/** An owner that can be told at once that something it waits for has happened. */
public interface NotifyOwner {
    void notifyNow();
}
