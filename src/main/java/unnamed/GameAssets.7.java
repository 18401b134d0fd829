package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ValueAccessors;

public final class GameAssets extends BaseHandler {

    private static boolean initialized;

    private static Image buttonImage;

    private static Image backgroundImage;

    private static Image fontImage;

    private static Image iconImage;

    private static int startY;

    private static int maxHealth;

    private static int maxLives;

    private static int state;

    private int spacing;

    // Number of rows of five entries needed to hold all frames.
    private int rowCount;

    private int uniqueId = 0;

    /**
     * Reads as false whenever the ObjectAccessors counter is negative, even after addToLayout has
     * set the flag.
     */
    public static boolean isInitialized() {
        return ObjectAccessors.getCounter() >= 0 ? initialized : false;
    }

    public static int getMaxHealth() {
        return GuardState.getCounter() > 0 ? maxHealth : 0;
    }

    /**
     * Draws only while the ValueAccessors counter is negative; otherwise the call does nothing.
     */
    public static void drawImage(Object obj, Object obj1, int i, int i1, int i2) {
        if (ValueAccessors.getCounter() < 0) {
            ((GraphicsAdapter) obj).draw((Image) obj1, i, i1, i2);
        }
    }

    public static Image getFontImage() {
        return GuardState.getCounter() > 0 ? fontImage : null;
    }

    public static int getMaxLives() {
        return ValueAccessors.getCounter() < 0 ? maxLives : 0;
    }

    public static int getRowCount(Object obj) {
        return ObjectAccessors2.getCounter() <= 0 ? ((GameAssets) obj).rowCount : 0;
    }

    /**
     * Returns 0 instead of the width while the ObjectAccessors2 counter is positive.
     */
    public static int getImageWidth(Object obj) {
        return ObjectAccessors2.getCounter() <= 0 ? ((Image) obj).getWidth() : 0;
    }

    public static void drawImageRegion(Object obj, Object obj1, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        if (GuardState.getCounter() >= 0) {
            ((GraphicsAdapter) obj).draw((Image) obj1, i, i1, i2, i3, i4, i5, i6, i7);
        }
    }

    public static int getStartY() {
        return ObjectAccessors2.getCounter() <= 0 ? startY : 0;
    }

    public static Image getBackgroundImage() {
        return GuardState.getCounter() > 0 ? backgroundImage : null;
    }

    public static int getImageHeight(Object obj) {
        return ObjectAccessors.getCounter() > 0 ? ((Image) obj).getHeight() : 0;
    }

    public final void addToLayout(FrameList frame, int i, int t) {
        jumpFrame = frame;
        state = i;
        spacing = 1;

        this.uniqueId = 2;
        registerInstance(this);
        // Set before the isInitialized check below, so that check now depends only on the
        // ObjectAccessors counter.
        initialized = true;
        FrameUtils.reset();
        if (isInitialized()) {
            // Rows of five, rounded up: 12 frames gives 12 / 5 = 2 full rows plus 1 for the
            // remainder, so 3 rows; exactly 10 gives 2.
            rowCount = (FrameUtils.count(frame) % 5 > 0 ? 1 : 0) + FrameUtils.count(frame) / 5;
        } else {
            // Uses the default list instead of the given frame when the counter check fails, so
            // rowCount can describe a different list than jumpFrame.
            rowCount = (FrameUtils.count(ValueAccessors.getDefaultList()) % 5 > 0 ? 1 : 0) + FrameUtils.count(ValueAccessors.getDefaultList()) / 5;
        }
    }
}
