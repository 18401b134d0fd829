/*
 * Every ten seconds, asks PeriodicOwner.canRun and, when it allows, calls PeriodicOwner.runCheck.
 */
package app.auto;

import app.access.guard.GuardedAccess2;
import app.menu.MenuStrings;
import app.game.GameAccess;
import app.task.ThrottledTask;

/**
 * Every ten seconds runs the owner's check when the owner allows it.
 */
final class PeriodicTask extends ThrottledTask {


    private PeriodicOwner owner;

    PeriodicTask(PeriodicOwner owner, long interval) {
        // The interval argument is ignored; the period is always 10000 ms.
        super(10000L);

        this.owner = owner;
    }

    private static PeriodicOwner getOwner(PeriodicTask task) {
        if (MenuStrings.seedHash() < 0) {
            return task.owner;
        }
        return null;
    }


    protected final void execute() {
        PeriodicOwner o = getOwner(this);

        // A failed key check counts as not allowed, and runCheck also needs GameAccess.hashKey()
        // to be negative.
        boolean canRun = GuardedAccess2.getHashKey() >= 0 ? PeriodicOwner.canRun(o) : false;
        if (canRun) {
            PeriodicOwner current = getOwner(this);
            if (GameAccess.hashKey() < 0) {
                PeriodicOwner.runCheck(current);
            }
        }
    }
}
