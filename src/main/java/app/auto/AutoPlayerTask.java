/*
 * On every 700 ms tick, calls the AutoPlayer2 handler for the owner's current state, so each tick
 * advances the machine at most one step. The handlers change the state themselves; this class only
 * routes to them, and each call also depends on its own key check.
 */
package app.auto;

import app.access.guard.GuardedAccess;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.task.ThrottledTask;
import app.util.FieldAccessors;

/**
 * Drives the state machine of {@link AutoPlayer2}.
 */
final class AutoPlayerTask extends ThrottledTask {


    private AutoPlayer2 owner;

    AutoPlayerTask(AutoPlayer2 player, long interval) {
        // The interval argument is ignored; the period is always 700 ms.
        super(700L);

        this.owner = player;
    }

    private static AutoPlayer2 getOwner(AutoPlayerTask task) {
        if (MenuStrings.seedHash() <= 0) {
            return task.owner;
        }
        return null;
    }


    protected final void execute() {
        AutoPlayer2 player = getOwner(this);

        // When QueryHelper.keyHash() is positive the switch goes to case 0, so only tryStart can
        // run on that tick.
        switch (QueryHelper.keyHash() <= 0 ? AutoPlayer2.getState(player) : 0) {
            case 0: {
                AutoPlayer2 playerl = getOwner(this);
                if (GuardedAccess.hashKey() < 0) {
                    AutoPlayer2.tryStart(playerl);
                }
            } break;
            case 1: {
                AutoPlayer2 playerl = getOwner(this);
                if (FieldAccessors.hashGuard() < 0) {
                    AutoPlayer2.openLevelScreen(playerl);
                }
            } break;
            case 2: {
                AutoPlayer2 playerl = getOwner(this);
                if (FieldAccessors.hashGuard() <= 0) {
                    AutoPlayer2.tryEnterLevel(playerl);
                }
            } break;
            case 3: {
                AutoPlayer2 playerl = getOwner(this);
                if (GuardedAccess.hashKey() < 0) {
                    AutoPlayer2.returnToStart(playerl);
                }
            } break;
            // Any other state value does nothing, and the machine stays there until onEnable
            // resets it.
            default: break;
        }
    }
}
