/*
 * Every ten seconds, flushes the owner's changes, but only when UpdateOwner.isPending and then
 * UpdateOwner.hasChanges both hold, checked in that order.
 */
package app.auto;

import app.access.guard.GuardedAccess2;
import app.proxy.QueryHelper;
import app.task.ThrottledTask;
import main.FieldGuards;

/**
 * Every ten seconds flushes the owner's changes when some are pending.
 */
final class UpdateTask extends ThrottledTask {


    private UpdateOwner owner;

    UpdateTask(UpdateOwner owner, long interval) {
        // The interval argument is ignored; the period is always 10000 ms.
        super(10000L);

        this.owner = owner;
    }

    private static UpdateOwner getOwner(UpdateTask task) {
        if (GuardedAccess2.getHashKey() >= 0) {
            return task.owner;
        }
        return null;
    }


    protected final void execute() {
        UpdateOwner o = getOwner(this);

        boolean pending = Gate.hashKey() < 0 ? UpdateOwner.isPending(o) : false;
        if (!pending)
            return;

        // flag stays false if the key check fails, so nothing is flushed on that tick.
        boolean flag = false;

        o = getOwner(this);
        if (QueryHelper.keyHash() <= 0)
            flag = UpdateOwner.hasChanges(o);

        if (flag) {
            o = getOwner(this);
            if (FieldGuards.guardValue() <= 0)
                UpdateOwner.flushChanges(o);
        }
    }
}
