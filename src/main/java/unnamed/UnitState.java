/*
 * Holds mutable per-unit data: position, a rectangle, item slots, energy and flags. The rectangle
 * fields and code/type start at -1. It offers small checks over the item array and the current key
 * code.
 */
package unnamed;

import main.BitWriter;
import main.StateAccessors;

public final class UnitState {
    public boolean paused;
    public boolean isMoving = false;
    public int slot;
    public short code = -1;
    public int group;
    public ItemRecord target;
    public String name = BitWriter.defaultString();
    public int tick;
    public boolean flag;
    public int rectWidth = -1;
    public int rectHeight = -1;
    public int xPos;
    public BoundedVector effect;
    public boolean hidden;
    public byte type = -1;
    public final void refresh() {
        GameAccessor.reloadCache();
        // Energy is recomputed only after the cache reload, so the order of these two calls
        // matters.
        this.energy = GameAccessor.computeEnergy(this);
    }

    /**
     * Stores the rectangle as given, with no check on negative width or height.
     */
    public final void setBounds(int x, int y, int width, int height) {
        this.rectX = x;
        this.rectY = y;
        this.rectWidth = width;
        this.rectHeight = height;
    }

    public final boolean containsSpecialItem() {
        boolean found = false;
        // Null slots are skipped. The scan stops at the first item whose code maps to kind 87, and
        // false means none was found, including for an empty array.
        for (int i = 0; i < GuardedAccessors.getItems(this).length; ++i) {
            ItemEntry itemEntry;
            if ((itemEntry = GuardedAccessors.getItems(this)[i]) != null && StateAccessors.kindOf(BitWriter.getItemCode(itemEntry)) == 87) {
                found = true;
                break;
            }
        }
        return found;
    }

    public final boolean isMoveKey() {
        // Key codes 0 through 5 and code 32 count as move keys. For example, 5 is true and 6 is
        // false.
        boolean inRange = GameAccessor.getKeyCode(ArrayUtil.getKeyState(this)) >= 0 && GameAccessor.getKeyCode(ArrayUtil.getKeyState(this)) < 6;
        return inRange || GameAccessor.getKeyCode(ArrayUtil.getKeyState(this)) == 32;
    }

    public int level;
    public int count;
    public int index;
    public int yPos;
    public long timestamp;
    public int energy;
    public int rectX = -1;
    public byte priority;
    public int rectY = -1;
    public boolean enabled;
    public ItemEntry[] items;
    public UnitState() {
        super();
        // filled here but never stored
        int[] table = new int[18];
        table[4] = 600841;
        table[5] = 600841;
        table[6] = 667658;
        table[7] = 667658;
        table[8] = 3346944;
        table[9] = 3346688;
        table[10] = 4199680;
        table[11] = 5052928;
        table[12] = 3276851;
        table[13] = 3932211;
        table[14] = 4587571;
        table[15] = 5046280;
        table[16] = 6684682;
        table[17] = 3359744;
    }
}
