package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

/**
 * Static accessors that take the instance as an untyped Object and cast it; passing anything other
 * than a PageImageHelper throws ClassCastException once the guard lets the read through.
 */
public final class PageImageHelper extends BinarySearcher {
    private static Image defaultImage;
    private int pageIndex;
    private boolean done;
    private int frameCount;
    private int offsetY;
    private int[] frameDelays;
    private int[] frameOffsets;
    private int[] pixelData;
    private int[] palette;

    /**
     * The text is decoded only while LoadGuard.guardValue() is zero or negative; otherwise null
     * comes back and the string is never cast or read.
     */
    public static Image loadImage3(final Object object) {
        return (LoadGuard.guardValue() <= 0) ? StringDecoder.decodeText((String) object) : null;
    }

    /**
     * Nothing is drawn unless the draw mode is zero or negative, so callers cannot tell a skipped
     * draw from a drawn one.
     */
    public static void drawImage(final Object object, final Object object2, final int n, final int n2, final int n3) {
        if (ObjectAccessors3.getDrawMode() <= 0) {
            ((CastTypeA) object).drawImage((Image) object2, n, n2, n3);
        }
    }

    public static int getPageIndex(final Object object) {
        return (ObjectAccessors.guardValue() >= 0) ? ((PageImageHelper) object).pageIndex : 0;
    }

    public static int[] getPixelData(final Object object) {
        return (ObjectAccessors.guardValue() >= 0) ? ((PageImageHelper) object).pixelData : null;
    }

    public static Image getDefaultImage() {
        return (ObjectAccessors3.getDrawMode() <= 0) ? defaultImage : null;
    }

    public static Image loadNamedImage(final Object object) {
        return (ObjectAccessors3.getDrawMode() <= 0) ? StringDecoder.loadNamed((String) object) : null;
    }

    public static CommandDispatcher[] getFrameList(final Object object) {
        return (ValueAccessors.guardValue() < 0) ? ((PageImageHelper) object).frames : null;
    }

    /**
     * The guard here needs a strictly positive value, unlike getPageIndex which accepts zero, so
     * the two can disagree for the same guard state.
     */
    public static int getFrameCount(final Object object) {
        return (ObjectAccessors.guardValue() > 0) ? ((PageImageHelper) object).frameCount : 0;
    }

    public static int[] getFrameOffsets(final Object object) {
        return (ObjectAccessors2.guardValue() <= 0) ? ((PageImageHelper) object).frameOffsets : null;
    }

    public static int[] getPalette(final Object object) {
        // Both palette and getFrameDelays need isReady() above zero, while getLookupTable also
        // accepts zero.
        return (PaletteState.isReady() > 0) ? ((PageImageHelper) object).palette : null;
    }

    public static SpriteSheetLoader getSheet() {
        return (ValueAccessors.guardValue() <= 0) ? sharedSheet : null;
    }

    public static int getOffsetY(final Object object) {
        return (ObjectAccessors2.guardValue() <= 0) ? ((PageImageHelper) object).offsetY : 0;
    }

    public static short[] getLookupTable() {
        return (PaletteState.isReady() >= 0) ? encodedTable : null;
    }

    /**
     * Returns false, not the field, whenever the guard is zero or negative.
     */
    public static boolean isDone(final Object object) {
        return (ObjectAccessors.guardValue() > 0) ? ((PageImageHelper) object).done : false;
    }

    public static int[] getFrameDelays(final Object object) {
        return (PaletteState.isReady() > 0) ? ((PageImageHelper) object).frameDelays : null;
    }
}
