/*
 * A ThrottledTask built with 100L that calls MapView.refresh on its view when
 * FieldText.needsRefresh reports the view needs it. Before the call it fetches the view again
 * through viewOf.
 */
package app.auto;

import app.field.FieldText;
import app.task.ThrottledTask;
import app.ui.Screen;

final class RefreshTask3
extends ThrottledTask {
    private MapView view;

    RefreshTask3(MapView view, long l) {
        super(100L);
        this.view = view;
    }

    /**
     * Returns the view when Screen.guard() is at most zero, and null otherwise.
     */
    private static MapView viewOf(RefreshTask3 task) {
        return Screen.guard() <= 0 ? task.view : null;
    }

    @Override
    protected final void execute() {
        if (FieldText.needsRefresh(RefreshTask3.viewOf(this))) {
            MapView target = RefreshTask3.viewOf(this);
            if (AutoAccess.guard() <= 0) {
                MapView.refresh(target);
            }
        }
    }
}
