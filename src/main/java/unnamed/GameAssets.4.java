package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class GameAssets extends AbstractGameScreen {
    private static int maxLives;
    private static Image cachedInstanceSlot;
    private static Image backgroundImage;
    public static int loadCount;
    private int frameCounter = 0;
    private int cursorX;

    public static Image loadImage(Object o) {
        Image cachedImg;
        // Returns null when there are no cells, so callers must handle a missing image.
        if (cells.getCount() > 0) {
            cachedImg = ImageLoader.load((String) o);
        } else {
            cachedImg = null;
        }
        return cachedImg;
    }

    public static void initStatics() {
        GameAssets.MIN_VALUE_FLAG = new LimitedVector(ObjectAccessors2.getVectorCapacity());
        int cellIdx = 0;
        while (cellIdx < slotTable.slotCount(ObjectAccessors3.getStringTable())) {
            SlotItem item = (SlotItem) cells.get(ObjectAccessors3.getStringTable(), cellIdx);
            // Only items whose index is 1 are stored into the slots table.
            if (item != null && ValueAccessors.getIndex(item) == 1) {
                slotTable.store(ValueAccessors.getSlots(), item);
            }
            ++cellIdx;
        }
    }

    private void applyDelta(int value) {
        int newX = getOffsetOf(this);
        int newY = getOffsetY(this);
        // A value of 0 moves one position forward; any other value moves one position back.
        if (value == 0) {
            newX = getOffsetOf(this) + 1;
        } else {
            newX = getOffsetOf(this) - 1;
        }
        // Moving past the last column wraps to column 0 of the next row, unless this is already
        // the last row, where it stays on the last column.
        if (newX >= getCachedInts().length) {
            if (getOffsetY(this) < getLimit(this)) {
                newX = 0;
                newY = getOffsetY(this) + 1;
            } else {
                newX = getCachedInts().length - 1;
            }
        }
        // Moving before column 0 wraps to the last column of the previous row, except on row 1,
        // where it stays at 0.
        if (newX < 0) {
            if (getOffsetY(this) > 1) {
                newX = getCachedInts().length - 1;
                newY = getOffsetY(this) - 1;
            } else {
                newX = 0;
            }
        }
        // A column change resets both statics to 0, and a row change resets the state, so stale
        // values do not carry over.
        if (newX != getOffsetOf(this)) {
            this.frameCounter = newX;
            maxLives = 0;
            loadCount = 0;
        }
        if (newY != getOffsetY(this)) {
            this.cursorX = newY;
            resetState(this);
        }
    }

    private void refreshSlots() {
        LimitedVector table = ValueAccessors.getSlots();
        if (this.isSignOrDigitOrDot()) {
            table = ObjectAccessors3.getStringTable();
        }
        // Each row covers five entries, so row 3 reads indices 10 to 14; row numbering starts at
        // 1.
        int offset = (getOffsetY(this) - 1) * 5;
        int ci = offset;
        while (ci < offset + 5) {
            // Indices past the table's count are marked -1. A null item leaves the previous value
            // in that position.
            if (ci >= slotTable.slotCount(table)) {
                getCachedInts()[ci - offset] = -1;
            } else {
                SlotItem item = (SlotItem) cells.get(table, ci);
                if (item != null) {
                    getCachedInts()[ci - offset] = ObjectAccessors3.getDescription(item);
                }
            }
            ++ci;
        }
        ValueAccessors.flushPending();
    }

    private void setSpriteIndex(int x) {
        int scroll = getBaseX() + x * 12;
        maxLives = scroll;
        if (scroll < 0) {
            maxLives = 0;
        }
        // clamp to the scroll limit of the selected entry
        if (getBaseX() > ObjectAccessors.getMaxScroll(slotTable.getEntry(getSelectedEntry(this)))) {
            maxLives = ObjectAccessors.getMaxScroll(slotTable.getEntry(getSelectedEntry(this)));
        }
    }

}
