/*
 * Each tick checks four conditions: the owner is active, the current screen is a MenuScreen, and
 * the session is neither blocked nor busy. When all four hold, it enables the dispatcher's account
 * and calls AccessHelper.restart. The checks repeat every ten seconds, so the restart fires on
 * every tick they hold.
 */
package app.auto;

import app.access.guard.GuardedAccess;
import app.menu.AccessHelper;
import app.game.GameAccess;
import app.task.ThrottledTask;
import app.util.CommandDispatcher;
import engine.GameClient;
import engine.MenuScreen;
import main.FieldGuards;

/**
 * Every ten seconds checks whether the owner is active while the menu screen is shown
 * and the session is free, and if so enables the account and restarts.
 */
final class OwnerCheckTask2 extends ThrottledTask {


    private PeriodicOwner owner;

    OwnerCheckTask2(PeriodicOwner owner, long interval) {
        // The interval argument is ignored; the period is always 10000 ms.
        super(10000L);

        this.owner = owner;
    }


    protected final void execute() {
        // The owner is replaced by null when FieldGuards.guardValue() is positive.
        PeriodicOwner current = FieldGuards.guardValue() <= 0 ? this.owner : null;

        if (GuardedAccess.isActive(current)
                && GameAccess.getCurrentScreen() instanceof MenuScreen
                && !Gate.isBlocked(GameClient.getSession())
                && !GameClient.isBusy(GameClient.getSession())) {
            GuardedAccess.setEnabled(CommandDispatcher.getAccount(), true);
            AccessHelper.restart();
        }
    }
}
