/*
 * A ThrottledTask built with 1000L that calls MapView.showReminder when CoreState.isReminderDue
 * holds for its view. The call is made only when GameData.guard() is negative.
 */
package app.auto;

import app.engine.core.CoreState;
import app.game.GameData;
import app.task.ThrottledTask;
import app.ui.Screen;

final class ReminderTask
extends ThrottledTask {
    private MapView view;

    ReminderTask(MapView view, long l) {
        super(1000L);
        this.view = view;
    }

    /**
     * Returns the view when Screen.guard() is at most zero, and null otherwise.
     */
    private static MapView viewOf(ReminderTask task) {
        return Screen.guard() <= 0 ? task.view : null;
    }

    @Override
    protected final void execute() {
        if (CoreState.isReminderDue(ReminderTask.viewOf(this))) {
            MapView target = ReminderTask.viewOf(this);
            if (GameData.guard() < 0) {
                MapView.showReminder(target);
            }
        }
    }
}
