/*
 * Every second, calls UpdateOwner.syncState when CommandDispatcher reports pending work and
 * UpdateOwner.isDue holds; the interval argument is ignored.
 */
package app.auto;

import app.accessors.Accessors;
import app.proxy.QueryHelper;
import app.task.ThrottledTask;
import app.util.CommandDispatcher;

/**
 * Every second syncs the owner's state when it is due.
 */
final class TickTask extends ThrottledTask {


    private UpdateOwner owner;

    TickTask(UpdateOwner owner, long interval) {
        super(1000L);

        this.owner = owner;
    }

    private static UpdateOwner getOwner(TickTask task) {
        if (QueryHelper.keyHash() < 0) {
            return task.owner;
        }
        return null;
    }


    protected final void execute() {
        UpdateOwner o = getOwner(this);

        // With no pending work isDue is never asked, and due stays false.
        boolean due = CommandDispatcher.getPending() > 0 ? UpdateOwner.isDue(o) : false;
        if (due) {
            UpdateOwner current = getOwner(this);
            if (Accessors.guardKey() < 0) {
                UpdateOwner.syncState(current);
            }
        }
    }
}
