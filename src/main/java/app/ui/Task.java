package app.ui;

/* A job that runs once when asked (GuardedAccess.runTask). */
public abstract class Task implements Runnable {
}
