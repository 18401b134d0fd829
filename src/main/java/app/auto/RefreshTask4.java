/*
 * On each throttled tick, asks RefreshOwner.isReady about the owner and, if it agrees, calls
 * RefreshOwner.runUpdate. Unlike most of these tasks, it uses the interval passed to its
 * constructor.
 */
package app.auto;

import app.access.guard.GuardedAccess;
import app.menu.MenuStrings;
import app.task.ThrottledTask;

/**
 * Runs the owner's update whenever the owner reports it is ready.
 */
final class RefreshTask4 extends ThrottledTask {


    private RefreshOwner owner;

    RefreshTask4(RefreshOwner owner, long interval) {
        super(interval);

        this.owner = owner;
    }

    private static RefreshOwner getOwner(RefreshTask4 task) {
        if (Gate.hashKey() <= 0) {
            return task.owner;
        }
        return null;
    }


    protected final void execute() {
        RefreshOwner o = getOwner(this);

        // A failed key check counts as not ready, so nothing runs on that tick.
        boolean ready = GuardedAccess.hashKey() <= 0 ? RefreshOwner.isReady(o) : false;
        if (ready) {
            RefreshOwner current = getOwner(this);
            if (MenuStrings.seedHash() <= 0) {
                RefreshOwner.runUpdate(current);
            }
        }
    }
}
