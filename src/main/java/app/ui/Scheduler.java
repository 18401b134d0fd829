package app.ui;

/* Jobs waiting to run on the next tick. */
public class Scheduler {
    private static final Scheduler instance = new Scheduler();
    public static SyncVector pending = new SyncVector();

    public static Scheduler getInstance() {
        return instance;
    }

    public static void clear() {
        pending.removeAllElements();
    }

    /** Runs the waiting jobs, oldest first, and forgets them. */
    public void tick() {
        while (pending.size() > 0) {
            Runnable job = (Runnable) pending.elementAt(0);
            pending.removeElementAt(0);
            job.run();
        }
    }
}
