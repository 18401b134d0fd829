/*
 * A ThrottledTask built with 0L that calls PanelController.cleanup when Engine.needsCleanup holds
 * for its panel. The call is made only when Engine.guard() is at most zero.
 */
package app.auto;

import app.base.Engine;
import app.task.ThrottledTask;
import main.Display;

final class CleanupTask
extends ThrottledTask {
    private PanelController panel;

    CleanupTask(PanelController panel, long l) {
        super(0L);
        this.panel = panel;
    }

    /**
     * Returns the panel when Display.guard() is at most zero, and null otherwise.
     */
    private static PanelController panelOf(CleanupTask task) {
        return Display.guard() > 0 ? null : task.panel;
    }

    @Override
    protected final void execute() {
        if (Engine.needsCleanup(CleanupTask.panelOf(this))) {
            PanelController target = CleanupTask.panelOf(this);
            if (Engine.guard() <= 0) {
                PanelController.cleanup(target);
            }
        }
    }
}
