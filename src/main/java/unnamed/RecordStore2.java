/*
 * Fetches and stores ItemRecord objects through a StateAccessors record map under ErrorLog's
 * default key; class loading also builds the shared store table.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class RecordStore2
{
	public static CappedHashtable store;

    public static ItemRecord getRecord(short key)
    {
        return (ItemRecord)StateAccessors.lookupRecord(ErrorLog.getDefaultKey(), GameAccessor.boxShort(key));
    }

    public static void putRecord(ItemRecord record)
    {
        // A record is filed under its own id from BitWriter.getRecordId, boxed as an int.
        StateAccessors.storeRecord(ErrorLog.getDefaultKey(), GameAccessor.boxInt(BitWriter.getRecordId(record)), record);
    }

    private static short[] keyTable = {
        1524, 1513, 1528, 1520, 1469, 1513, 1528, 1520, 1517, 1521, 
        1532, 1513, 1528
    };

    // runs after keyTable is set, so getKeyTable() sees the table
    static 
    {
        GuardedAccessors.initClass(79);
        // store stays null unless the gate value is non-negative.
        if(AppContext.getGateValue() >= 0)
            store = new CappedHashtable(XorStringDecoder.decode(getKeyTable(), 0, 13, 1437));
    }

	private static short[] getKeyTable() {
		return StateAccessors.hashKey() >= 0 ? keyTable : null;
	}

}
