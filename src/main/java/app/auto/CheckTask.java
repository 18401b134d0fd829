/*
 * A ThrottledTask built with 200L that calls PanelController.checkState when
 * Display.isCheckPending holds for its panel. The panel is fetched again through panelOf before
 * the call.
 */
package app.auto;

import app.task.ThrottledTask;
import app.ui.Screen;
import main.Display;

final class CheckTask
extends ThrottledTask {
    private PanelController panel;

    CheckTask(PanelController panel, long l) {
        super(200L);
        this.panel = panel;
    }

    /**
     * Returns the panel when AutoAccess.guard() is at most zero, and null otherwise.
     */
    private static PanelController panelOf(CheckTask task) {
        return AutoAccess.guard() > 0 ? null : task.panel;
    }

    @Override
    protected final void execute() {
        if (Display.isCheckPending(CheckTask.panelOf(this))) {
            PanelController target = CheckTask.panelOf(this);
            if (Screen.guard() <= 0) {
                PanelController.checkState(target);
            }
        }
    }
}
