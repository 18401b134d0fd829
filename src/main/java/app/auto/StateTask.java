/*
 * Every 800 ms, asks StateOwner.isStale and, if the state is stale, calls StateOwner.refreshState;
 * the interval argument is not used.
 */
package app.auto;

import app.access.guard.GuardedAccess;
import app.menu.MenuStrings;
import app.task.ThrottledTask;
import app.util.FieldAccessors;

/**
 * Refreshes the owner's state whenever it has become stale.
 */
final class StateTask extends ThrottledTask {


    private StateOwner owner;

    StateTask(StateOwner owner, long interval) {
        super(800L);

        this.owner = owner;
    }

    private static StateOwner getOwner(StateTask task) {
        if (MenuStrings.seedHash() <= 0) {
            return task.owner;
        }
        return null;
    }


    protected final void execute() {
        StateOwner r = getOwner(this);

        // Two separate key checks must both pass before refreshState runs.
        boolean stale = FieldAccessors.hashGuard() < 0 ? StateOwner.isStale(r) : false;
        if (stale) {
            StateOwner current = getOwner(this);
            if (GuardedAccess.hashKey() < 0) {
                StateOwner.refreshState(current);
            }
        }
    }
}
