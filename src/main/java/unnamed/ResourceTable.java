/*
 * Maps short slot indices to SaveState objects. The store returned by StateAccessors.getStore()
 * keys each entry by the boxed slot number. The static cache is built only when lookupGuard() is
 * negative.
 */
package unnamed;

import main.BitWriter;
import main.StateAccessors;

public final class ResourceTable {
    public static SettingsStore cache;

    private static final short[] tableData = {
            2340, 2337, 2361, 2363, 2366, 2366
    };

    static {
        GuardedAccessors.setupGuard(97);
        if (GameAccessor.lookupGuard() < 0) {
            cache = new SettingsStore(StateAccessors.loadString(getTable(),  0, 6, 2418));
        }
    }

    public static SaveState getSlot(short idx) {
        return (SaveState) StateAccessors.fetch(StateAccessors.getStore(), GameAccessor.boxInt(idx));
    }

    public static void setSlot(SaveState s) {
        // The key is derived from the state itself through slotIndexOf, so saving a slot
        // overwrites any earlier entry with the same index.
        StateAccessors.put(StateAccessors.getStore(), GameAccessor.boxInt(BitWriter.slotIndexOf(s)), s);
    }

    private static short[] getTable() { return ErrorLog.getGateHash() < 0 ? tableData : null; }
}
