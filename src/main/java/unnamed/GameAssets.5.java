package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

/**
 * Every accessor returns null or 0 when its guard fails, so callers cannot tell a failed guard
 * from an unset field.
 */
public final class GameAssets extends BaseHandler {

    // ── Static image references ───────────────────────────────────────────
    private static Image backgroundImage;
    private static Image cursorImage;
    private static Image tileImage;
    private static Image itemImage;
    private static Image highlightImage;
    private static Image cachedInstanceSlot;
    private static Image bulletImage;

    // ── Static value fields ───────────────────────────────────────────────
    private static int   screenWidth;
    private static int[] emptyBuffer;
    private static int   active3;

    // ── Instance fields ───────────────────────────────────────────────────
    private int lives      = 0;
    private int tokenIndex;

    // ── Static accessors ─────────────────────────────────────────────────
    // Each accessor hands out its value only while an external guard check holds.
    public static Cursor getSelectedFrame() {
        Cursor frame;
        if (ObjectAccessors3.getState() < 0) frame = selectedFrame;
        else frame = null;
        return frame;
    }

    public static Image getHighlightImage() {
        Image img;
        if (ValueAccessors.getFilterMode() < 0) img = highlightImage;
        else img = null;
        return img;
    }

    public static int getTokenIndex(Object obj) {
        int idx;
        if (TickCounter.getCounter() > 0) {
            GameAssets a = (GameAssets) obj;
            idx = a.tokenIndex;
        } else idx = 0;
        return idx;
    }

    public static Image getCursorImage() {
        // This guard passes for a level of zero or above, the reverse of the negative-only checks
        // elsewhere.
        Image img;
        if (ObjectAccessors.getLevel() >= 0) img = cursorImage;
        else img = null;
        return img;
    }

    public static Cursor getPendingFrame() {
        Cursor frame;
        if (ObjectAccessors3.getState() < 0) frame = pendingFrame;
        else frame = null;
        return frame;
    }

    public static int getScreenWidth() {
        int w;
        if (ObjectAccessors3.getState() < 0) w = screenWidth;
        else w = 0;
        return w;
    }

    public static Image getItemImage() {
        Image img;
        if (ValueAccessors.getFilterMode() < 0) img = itemImage;
        else img = null;
        return img;
    }

    public static int getLives(Object obj) {
        int lives;
        if (ObjectAccessors2.getStatus() < 0) {
            GameAssets a = (GameAssets) obj;
            lives = a.lives;
        } else {
            lives = 0;
        }
        return lives;
    }

    public static Image getBackgroundImage() {
        Image img;
        if (ObjectAccessors3.getState() < 0) img = backgroundImage;
        else img = null;
        return img;
    }

    public static AnimationFrame getLevelState(Object obj) {
        AnimationFrame af;
        if (ObjectAccessors2.getStatus() <= 0) {
            GameAssets a = (GameAssets) obj;
            af = a.levelState;
        } else {
            af = null;
        }
        return af;
    }

    public static int getFrameIndex(Object obj) {
        int idx;
        if (ValueAccessors.getFilterMode() <= 0) {
            AnimationFrame af = (AnimationFrame) obj;
            idx = af.frameIndex;
        } else {
            idx = 0;
        }
        return idx;
    }

    public static Image getTileImage() {
        Image img;
        if (RenderState.getPhase() < 0) img = tileImage;
        else img = null;
        return img;
    }

    public static int getActive3() {
        int val;
        if (ObjectAccessors3.getState() < 0) val = active3;
        else val = 0;
        return val;
    }

    public static int[] getEmptyBuffer() {
        int[] buf;
        if (ValueAccessors.getFilterMode() < 0) buf = emptyBuffer;
        else buf = null;
        return buf;
    }

    public static Image getBulletImage() {
        Image img;
        if (TickCounter.getCounter() > 0) img = bulletImage;
        else img = null;
        return img;
    }
}
