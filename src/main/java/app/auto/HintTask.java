/*
 * A ThrottledTask built with 500L that calls PanelController.showHint when Painter.isHintPending
 * holds for its panel. The call is made only when FieldView.guard() is positive.
 */
package app.auto;

import app.draw.Painter;
import app.engine.board.Board;
import app.field.FieldView;
import app.task.ThrottledTask;

final class HintTask
extends ThrottledTask {
    private PanelController panel;

    HintTask(PanelController panel, long l) {
        super(500L);
        this.panel = panel;
    }

    /**
     * Returns the panel only when Board.guard() is negative, and null otherwise.
     */
    private static PanelController panelOf(HintTask task) {
        return Board.guard() >= 0 ? null : task.panel;
    }

    @Override
    protected final void execute() {
        if (Painter.isHintPending(HintTask.panelOf(this))) {
            PanelController target = HintTask.panelOf(this);
            if (FieldView.guard() > 0) {
                PanelController.showHint(target);
            }
        }
    }
}
