/*
 * A ThrottledTask built with 100L that calls MapView.scrollView while Engine.isScrolling reports
 * the view is scrolling. The view is fetched again through viewOf before the call.
 */
package app.auto;

import app.base.Engine;
import app.field.FieldData;
import app.task.ThrottledTask;
import main.Display;

final class ScrollTask
extends ThrottledTask {
    private MapView view;

    ScrollTask(MapView view, long l) {
        super(100L);
        this.view = view;
    }

    /**
     * Returns the view when FieldData.guard() is at most zero, and null otherwise.
     */
    private static MapView viewOf(ScrollTask task) {
        return FieldData.guard() <= 0 ? task.view : null;
    }

    @Override
    protected final void execute() {
        if (Engine.isScrolling(ScrollTask.viewOf(this))) {
            MapView target = ScrollTask.viewOf(this);
            if (Display.guard() <= 0) {
                MapView.scrollView(target);
            }
        }
    }
}
