/*
 * Every five seconds, calls UpdateOwner.commit when UpdateOwner.isReady holds; the interval
 * argument is ignored.
 */
package app.auto;

import app.access.guard.GuardedAccess2;
import app.task.ThrottledTask;
import app.util.CommandDispatcher;

/**
 * Every five seconds commits the owner's state when it is ready.
 */
final class CheckTask2 extends ThrottledTask {


    private UpdateOwner owner;

    CheckTask2(UpdateOwner owner, long interval) {
        super(5000L);

        this.owner = owner;
    }

    private static UpdateOwner getOwner(CheckTask2 task) {
        // The owner is returned only while CommandDispatcher.getPending() is positive, and null
        // otherwise.
        if (CommandDispatcher.getPending() > 0) {
            return task.owner;
        }
        return null;
    }


    protected final void execute() {
        UpdateOwner o = getOwner(this);

        boolean ready = GuardedAccess2.getHashKey() >= 0 ? UpdateOwner.isReady(o) : false;
        if (ready) {
            UpdateOwner current = getOwner(this);
            if (GuardedAccess2.getHashKey() >= 0) {
                UpdateOwner.commit(current);
            }
        }
    }
}
