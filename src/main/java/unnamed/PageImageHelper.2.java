package unnamed;

import main.ControlSetService;
import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;

public final class PageImageHelper extends BinarySearcher {

    public int width;
    public int height4;
    private int frameIndex;
    private byte flags;
    private int[] frameOffsets;
    private int[] indices;
    private int[] pixelData;
    private int[] palette;

    public PageImageHelper(int active, short dec, short offset, int tag, int j) {
        // The four lookup tables are fixed at construction: the first three hold 12 entries and
        // the palette holds 17.
        frameOffsets = new int[]{0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1};
        indices = new int[]{0, 0, 0, 2, 2, 2, 3, 3, 3, 4, 4, 4};
        pixelData = new int[]{0, 0, 0, 4, 4, 4, 5, 5, 5, 6, 6, 6};
        palette = new int[]{0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11};

        active2 = active;
        // dec is widened to int before adding 20, so position ranges from -32748 to 32787 and
        // never wraps.
        position = dec + 20;
        pixelOffset = offset;
        width = ObjectAccessors2.widthOf(this);
        height4 = ObjectAccessors3.heightOf(this);
        level = j;
        this.tag = tag;
        typeId = 71;
        config = null;
        config = new SpriteSheetLoader();
        String title = ObjectAccessors3.toText(ObjectAccessors.append(ObjectAccessors.append(ObjectAccessors3.append(
                new StringBuffer(ControlSetService.decode(getStringData(), 55, 2, 869)),
                ControlSetService.separator()),
                TextDecoder.decode(getStringData(), 57, 15, 1784)),
                ValueAccessors.decode(getStringData(), 72, 5, 596)));
        try {
            ValueAccessors.setTitle(getFrame(), title);
            getFrame().iconImage = loadImage(TextDecoder.decode(getStringData(), 77, 23, 2574));
        } catch (Exception exception) {
            ObjectAccessors.report(ObjectAccessors2.errorSource(), ObjectAccessors2.describe(this));
        }
        startY = ObjectAccessors.getY(getFrame());
        startX = ObjectAccessors.getX(getFrame());
        state = 2;
    }

    public static byte getFlags(Object o) {
        byte b;
        if (ObjectAccessors3.guardValue() >= 0) {
            // A negative guard returns 0 without the cast; otherwise o must be a PageImageHelper
            // or a ClassCastException is thrown.
            b = ((PageImageHelper) o).flags;
        } else {
            b = 0;
        }
        return b;
    }

    public static int[] getIndices(Object o) {
        int[] is;
        // Returns the stored array itself, and null when the guard is negative.
        if (ValueAccessors.guardValue() >= 0) {
            is = ((PageImageHelper) o).indices;
        } else {
            is = null;
        }
        return is;
    }

    public static int getFrameIndex(Object o) {
        int i;
        // Unlike the other two getters, the field is read only when the guard is negative;
        // otherwise it returns 0.
        if (ObjectAccessors.guardValue() < 0) {
            i = ((PageImageHelper) o).frameIndex;
        } else {
            i = 0;
        }
        return i;
    }
}
