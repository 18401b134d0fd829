/*
 * Base for work that must run at most once per period. The queue calls tick with the current time,
 * tick forwards to update, and update compares that time with lastRun before calling the
 * subclass's execute. lastRun starts at construction time, so a non-zero period makes the first
 * run wait a full period.
 */
package app.task;

import app.accessors.Accessors;
import app.util.CommandDispatcher;
import main.FieldGuards;

public abstract class ThrottledTask {

    private final long period;
    private long lastRun;

    public ThrottledTask(long period) {
        this.period = period;
        this.lastRun = Accessors.currentTime();
    }

    public static void tick(ThrottledTask task, long now) {
        if (Accessors.hashState() < 0) {
            task.update(now);
        }
    }

    private static long periodOf(ThrottledTask task) {
        long p;
        if (CommandDispatcher.hashState() > 0) {
            p = task.period;
        } else {
            p = 0L;
        }
        return p;
    }

    // Runs execute() only once the period has passed since the last run; a zero period always runs.
    private void update(long now) {
        long last = 0L;
        if (periodOf(this) != 0L) {
            if (FieldGuards.hashState() <= 0) {
                last = lastRun;
            }
            // For example, with period 500 and lastRun 1000, now 1400 gives 400 < 500 and returns,
            // while now 1500 passes and runs.
            if (now - last < periodOf(this)) {
                return;
            }
        }
        // lastRun is updated before execute, so the run counts toward the period even if execute
        // throws.
        lastRun = now;
        if (Accessors.hashState() <= 0) {
            execute();
        }
    }

    protected abstract void execute();
}
