package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class GameAssets extends AbstractGameScreen {

    public static int bestScore;
    public static int posX;
    public static int panelHeight;
    public static int loadCount;

    private static boolean initialized;

    private static Image backgroundImage;
    private static Image overlayImage;

    private static int lastIndex2;

    // Currently selected page, 1-based.
    private int cursorX;
    // Number of pages, five entries per page.
    private int cursorY;
    private int frameCounter = 0;

    public static GameAssets getInstance() {
        if (getInstance2() == null) {
            cachedInstance = new GameAssets();
        }
        return getInstance2();
    }

    public static void setSceneCount(int index) {
        lastIndex2 = index;
    }

    private void advanceScene(int phase) {
        if (phase == 0) {
            // Records whether the screen opened before its data was ready. The page count below is
            // read from a different source depending on readiness.
            initialized = !isReady();
            cursorX = 1;
            frameCounter = 0;
            if (isReady()) {
                // Page count is the entry count divided by 5, rounded up, so 12 entries give 3
                // pages and 10 give 2. Zero entries give 0 pages.
                cursorY = ScreenUtil.toCount(ObjectAccessors3.getStringTable()) / 5
                        + (ScreenUtil.toCount(ObjectAccessors3.getStringTable()) % 5 > 0 ? 1 : 0);
            } else {
                cursorY = ScreenUtil.toCount(ValueAccessors.getValue()) / 5
                        + (ScreenUtil.toCount(ValueAccessors.getValue()) % 5 > 0 ? 1 : 0);
            }
            // The reset runs after the page fields are set, so it sees page 1 and the fresh page
            // count.
            resetState(this);
            loadCount = 0;
        } else if (phase == 1) {
            if (getCurrentLoader(this) != null) {
                ObjectAccessors.releaseIfPositive(ObjectAccessors2.getCurrent(), 1,
                        ObjectAccessors3.getEntry(getCurrentLoader(this)));
            }
        } else if (phase == 2) {
            ScreenUtil.flushPending(ObjectAccessors3.getDescription());
        }
        ValueAccessors.flushAll();
    }

    // Moves one page back (code 0) or forward (any other code), clamped to the valid range.
    private void handleKey(int code) {
        // The page count is recomputed on every key press so that paging follows the current entry
        // count.
        if (isReady()) {
            cursorY = ScreenUtil.toCount(ObjectAccessors3.getStringTable()) / 5
                    + (ScreenUtil.toCount(ObjectAccessors3.getStringTable()) % 5 > 0 ? 1 : 0);
        } else {
            cursorY = ScreenUtil.toCount(ValueAccessors.getValue()) / 5
                    + (ScreenUtil.toCount(ValueAccessors.getValue()) % 5 > 0 ? 1 : 0);
        }
        int currentPage = getOffsetY(this);
        int target;
        if (code == 0) {
            // Stepping back from page 1 or forward from the last page returns without resetting
            // state.
            if (getOffsetY(this) == 1) {
                return;
            }
            target = currentPage - 1;
            if (target <= 0) target = 1;
        } else {
            if (getOffsetY(this) == getCapacity(this)) {
                return;
            }
            target = currentPage + 1;
            if (target > getCapacity(this)) target = getCapacity(this);
        }
        // State is reset only when the page actually changes. A clamped target equal to the
        // current page leaves the screen untouched.
        if (target != getOffsetY(this)) {
            cursorX = target;
            resetState(this);
        }
    }
}
