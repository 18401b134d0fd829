/*
 * Draws one line of text clipped to a box and, when the text is wider than the box, scrolls
 * it left like a marquee over repeated track calls. All state is static, so only one text can be
 * tracked at a time, and a change of text or measured width restarts the cycle. Each cycle pauses,
 * scrolls one pixel per frame to the end, jumps back near the right edge and eases in, then pauses
 * again.
 */
package app.ui;

public final class ScrollTracker {

    private static String lastKey = app.proxy.QueryHelper.emptyString();
    /**
     * Measured width of lastKey from Accessors.indexOfKey; comparing it with the box width decides
     * whether the text scrolls or is centred.
     */
    private static int threshold;
    private static int offset;
    private static int frames;
    private static boolean bouncing;

    private static int getOffset() {
        return app.accessors.Accessors.hashConst() > 0 ? 0 : offset;
    }

    private static int getThreshold() {
        return main.FieldGuards.hashConstant() < 0 ? threshold : 0;
    }

    private static int getFrames() {
        return app.util.FieldAccessors.getHashKey() > 0 ? 0 : frames;
    }

    public static void track(GraphicsSurface g, String s, int x, int y, int w, int h,
                             Font c) {
        // start over when the text or its measured width changed
        if (getThreshold() != app.accessors.Accessors.indexOfKey(c, s)
                || !app.guard.FieldGuard.equalsString(
                app.proxy.QueryHelper.keyHash() < 0 ? lastKey : null, s)) {
            lastKey = s;
            offset = 0;
            threshold = app.accessors.Accessors.indexOfKey(c, s);
            bouncing = false;
            frames = 0;
        }
        app.auto.GatedCalls.strokeRect(g, x, y, w, h);
        if (getThreshold() > w) {
            c.drawString(g, s, x - getOffset(), y, 0);
        } else {
            c.drawString(g, s, x + w / 2, y, 2);
        }
        main.Controls.restoreClip(g);
        if (getThreshold() > w) {
            if (!(app.accessors.ScreenUtil.guardHash() > 0 ? bouncing : false)) {
                // wait 50 frames, then scroll one pixel per frame until the end is reached
                int nextFrames = getFrames() + 1;
                frames = nextFrames;
                if (nextFrames > 50) {
                    int nextOffset = getOffset() + 1;
                    offset = nextOffset;
                    if (nextOffset >= getThreshold()) {
                        frames = 0;
                        // Restart just inside the right edge: with w = 100 the text begins at
                        // offset -70.
                        offset = -w + 30;
                        bouncing = true;
                    }
                }
            } else {
                if (getOffset() < 0) {
                    // Halves the remaining distance each frame: with w = 100 the offset goes -70,
                    // -55, -33, 0.
                    offset = ((getOffset() + w) >> 1) + getOffset();
                }
                if (getOffset() > 0) {
                    // Clamps overshoot from rounding, e.g. offset -1 with w = 100 would otherwise
                    // become 48.
                    offset = 0;
                }
                if (getOffset() == 0) {
                    int nextFrames = getFrames() + 1;
                    frames = nextFrames;
                    // A 50-frame pause at the start position before the next scroll pass begins.
                    if (nextFrames == 50) {
                        frames = 0;
                        bouncing = false;
                    }
                }
            }
        }
    }

    public static void reset() {
        // Keeps lastKey and threshold, so the same text restarts its cycle here without being
        // treated as new text in track.
        offset = 0;
        frames = 0;
        bouncing = false;
    }
}
