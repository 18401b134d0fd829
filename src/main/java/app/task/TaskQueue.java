/*
 * Holds ThrottledTask objects in a list and, on each runPending call, hands every task to
 * ThrottledTask.tick with one timestamp read at the start of the pass. Every task visited in a
 * pass is measured against the same time, and enqueue ignores null.
 */
package app.task;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.access.guard.GuardedAccess;
import main.FieldGuards;

import jx.ArrayList;
import jx.List;

public final class TaskQueue {

    private final List tasks = new ArrayList();

    public static List getTasks(TaskQueue queue) {
        List tasks;
        if (FieldGuards.hashState() < 0) {
            tasks = queue.tasks;
        } else {
            tasks = null;
        }
        return tasks;
    }

    public void enqueue(ThrottledTask task) {
        if (task != null) {
            Accessors.addItem(getTasks(this), task);
        }
    }

    public void runPending() {
        long now = Accessors.currentTime();
        // The bound is re-evaluated on every iteration rather than cached before the loop.
        for (int i = 0; i < GuardedAccess.sizeOf(getTasks(this)); i++) {
            ThrottledTask task = (ThrottledTask) ScreenUtil.listGet(getTasks(this), i);
            if (GuardedAccess.hashState() <= 0) {
                ThrottledTask.tick(task, now);
            }
        }
    }
}
