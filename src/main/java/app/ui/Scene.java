/*
 * Abstract base for scenes, which subclasses complete with a per-tick update and a render into a
 * GraphicsSurface. Six shared named vectors are labelled once at class load from fixed slices of textData.
 */
package app.ui;

import app.accessors.Accessors;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

public abstract class Scene {
    /**
     * Slices start at offsets 0, 8, 16, 27, 38 and 46, with lengths 8, 8, 11, 11, 8 and 11; these
     * must stay in step with the array's length.
     */
    private static final short[] textData = new short[] { (short) 312, (short) 267, (short) 296, (short) 296, (short) 299, (short) 301, (short) 314, (short) 381, (short) 1797, (short) 1846, (short) 1813, (short) 1813, (short) 1814, (short) 1808, (short) 1799, (short) 1857, (short) 3137, (short) 3173, (short) 3154, (short) 3162, (short) 3160, (short) 3137, (short) 3154, (short) 3186, (short) 3153, (short) 3153, (short) 3077, (short) 2746, (short) 2697, (short) 2730, (short) 2730, (short) 2729, (short) 2735, (short) 2744, (short) 2814, (short) 2691, (short) 2745, (short) 2744, (short) 442, (short) 397, (short) 418, (short) 421, (short) 417, (short) 429, (short) 440, (short) 425, (short) 286, (short) 301, (short) 270, (short) 270, (short) 269, (short) 267, (short) 284, (short) 302, (short) 269, (short) 269, (short) 284 };
    public static SyncVector bufferOne;
    public static SyncVector bufferTwo;
    public static SyncVector bufferThree;
    public static SyncVector bufferFour = new SyncVector(FieldAccessors.xorToString(getTextData(), 0, 8, 334));
    public static SyncVector bufferFive;
    public static SyncVector bufferSix;

    static {
        bufferTwo = new SyncVector(MenuStrings.decodeShorts(getTextData(), 8, 8, 1907));
        bufferSix = new SyncVector(FieldGuards.xorToString(getTextData(), 16, 11, 3127));
        bufferThree = new SyncVector(GuardedAccessors.xorChars(getTextData(), 27, 11, 2764));
        bufferOne = new SyncVector(QueryHelper.xorToString(getTextData(), 38, 8, 460));
        bufferFive = new SyncVector(QueryHelper.xorToString(getTextData(), 46, 11, 360));
    }

    /**
     * Returns the array only when Accessors.hashConst() is negative, and otherwise null, which
     * every buffer decoder then receives.
     */
    private static short[] getTextData() {
        short[] textData = null;
        if (Accessors.hashConst() < 0) {
            textData = Scene.textData;
        }
        return textData;
    }

    /**
     * No call order between update and render is enforced by this class.
     */
    /** The running scenes, their count, the current one, and the level and logo they show. */
    public static SyncVector items = new SyncVector();
    public static int count;
    public static Scene current;
    public static int levelIndex;
    public static javax.microedition.lcdui.Image logoImage;
    public Descriptor descriptor;
    public int value;

    /** Drops every scene. */
    public static void reset() {
        items.removeAllElements();
        count = 0;
        current = null;
    }

    /** One update outside the tick, to bring the scene up to date. */
    public void refresh() {
        update();
    }

    public abstract void update();

    public abstract void render(GraphicsSurface p0);
}
