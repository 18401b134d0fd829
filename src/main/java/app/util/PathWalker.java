package app.util;

import jx.List;

/**
 * Walks a path of tiles (as PathFinder returns them) one step after another: select picks the step
 * to walk to next, flushPending drops the steps not walked yet, and isFinished tells whether any
 * is left. getInstance hands out the one walker.
 */
public final class PathWalker {
    private static final PathWalker instance = new PathWalker();

    /** The tiles of the path being walked, and the index of the one walked to next. */
    public List path;
    public int index;

    public static PathWalker getInstance() {
        return instance;
    }

    public static void select(int index) {
        instance.index = index;
    }

    public void flushPending() {
        path = null;
        index = 0;
    }

    public boolean isFinished() {
        return path == null || index >= path.size();
    }
}
