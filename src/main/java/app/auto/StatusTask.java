/*
 * A ThrottledTask built with 0L that calls MapView.updateStatus when the view's statusPending
 * field is set. The field is read directly, and both reading it and making the call depend on
 * guard values from other classes.
 */
package app.auto;

import app.draw.Painter;
import app.engine.board.Units;
import app.field.FieldData;
import app.task.ThrottledTask;

final class StatusTask
extends ThrottledTask {
    private MapView view;

    StatusTask(MapView view, long l) {
        super(0L);
        this.view = view;
    }

    /**
     * Returns the view only when Units.guard() is positive.
     */
    private static MapView viewOf(StatusTask task) {
        return Units.guard() > 0 ? task.view : null;
    }

    @Override
    protected final void execute() {
        MapView target = StatusTask.viewOf(this);
        // Treated as false when FieldData.guard() is positive, so no update happens then.
        boolean pending = FieldData.guard() <= 0 ? target.statusPending : false;
        if (pending) {
            MapView current = StatusTask.viewOf(this);
            if (Painter.guard() < 0) {
                MapView.updateStatus(current);
            }
        }
    }
}
