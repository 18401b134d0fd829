/*
 * A ThrottledTask built with 200L that advances the panel's progress when
 * PanelController.hasProgress holds. hasProgress is consulted only when FieldText.guard() is
 * positive, and the advance happens only when Layout.guard() is negative.
 */
package app.auto;

import app.draw.Painter;
import app.engine.core.Layout;
import app.field.FieldText;
import app.task.ThrottledTask;

final class ProgressTask
extends ThrottledTask {
    private PanelController panel;

    ProgressTask(PanelController panel, long l) {
        super(200L);
        this.panel = panel;
    }

    /**
     * Returns the panel when Painter.guard() is at most zero, and null otherwise.
     */
    private static PanelController panelOf(ProgressTask task) {
        return Painter.guard() <= 0 ? task.panel : null;
    }

    @Override
    protected final void execute() {
        PanelController target = ProgressTask.panelOf(this);
        boolean ready = FieldText.guard() > 0 ? PanelController.hasProgress(target) : false;
        if (ready) {
            PanelController current = ProgressTask.panelOf(this);
            if (Layout.guard() < 0) {
                PanelController.advanceProgress(current);
            }
        }
    }
}
