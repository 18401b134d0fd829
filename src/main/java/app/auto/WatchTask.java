/*
 * A ThrottledTask built with 100L that calls PanelController.watchState while Engine.isWatching
 * holds for its panel. The call is made only when Display.guard() is negative.
 */
package app.auto;

import app.base.Engine;
import app.draw.Painter;
import app.task.ThrottledTask;
import main.Display;

final class WatchTask
extends ThrottledTask {
    private PanelController panel;

    WatchTask(PanelController panel, long l) {
        super(100L);
        this.panel = panel;
    }

    /**
     * Returns the panel when Painter.guard() is at most zero, and null otherwise.
     */
    private static PanelController panelOf(WatchTask task) {
        return Painter.guard() > 0 ? null : task.panel;
    }

    @Override
    protected final void execute() {
        if (Engine.isWatching(WatchTask.panelOf(this))) {
            PanelController target = WatchTask.panelOf(this);
            if (Display.guard() < 0) {
                PanelController.watchState(target);
            }
        }
    }
}
