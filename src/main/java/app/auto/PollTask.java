/*
 * Every second, calls UpdateOwner.process for the owner, skipping ticks with no root menu or while
 * CommandDispatcher.isBusy reports the root as busy; the interval argument is ignored.
 */
package app.auto;

import app.accessors.ScreenUtil;
import app.proxy.QueryHelper;
import app.task.ThrottledTask;
import app.util.CommandDispatcher;
import app.ui.Waypoint;

/**
 * Every second lets the owner process while the root menu is present and not busy.
 */
final class PollTask extends ThrottledTask {


    private UpdateOwner owner;

    PollTask(UpdateOwner owner, long interval) {
        super(1000L);

        this.owner = owner;
    }


    protected final void execute() {
        Waypoint root = ScreenUtil.getRootMenu();
        if (root == null)
            return;

        if (CommandDispatcher.isBusy(root))
            return;

        // The owner becomes null if this key check fails, and process is still called when Gate's
        // check passes.
        UpdateOwner current = QueryHelper.keyHash() <= 0 ? this.owner : null;
        if (Gate.hashKey() <= 0) {
            UpdateOwner.process(current);
        }
    }
}
