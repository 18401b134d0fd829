/*
 * Keeps small named values in the device record store system, one value per store, always in its
 * first record. Every store name is a decoded slice of encodedStrings followed by the caller's
 * name, so readRecord and writeRecord reach the same store for the same name; writeRecord creates
 * a missing store, while readRecord does not and returns null. The byte and string helpers convert
 * to and from byte arrays. The delete methods walk the names from listStoreNames. Helpers taking
 * Object cast it to String or RecordStore.
 */
package app.ui;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.guard2.GuardedAccess;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import jx.Diag;
import jx.Rms;

public final class RecordStoreUtil {

    /**
     * Each call site decodes its own slice, passing a start and a count such as 46 and 9 in
     * readRecord; the slices in use follow one another from 0.
     */
    private static final short[] encodedStrings = new short[] {2715, 2717, 2705,
            2713, 2712, 2717, 2696, 2717, 2723, 2912, 2881, 2888, 2881, 2896, 2881, 2880, 2820, 2934, 2881, 2887, 2891,
            2902, 2880, 2935, 2896, 2891, 2902, 2881, 2846, 2820, 1901, 1890, 1899, 1903, 1916, 1806, 1903, 1890, 1890,
            1619, 1628, 1616, 1624, 1565, 1536, 1565, 868, 866, 878, 870, 871, 866, 887, 866, 860, 579, 578, 592, 571,
            558, 3116, 3114, 3110, 3118, 3119, 3114, 3135, 3114, 3092, 3271, 3312, 3312, 3309, 3312, 3234, 3317, 3306,
            3307, 3310, 3303, 3234, 3313, 3299, 3316, 3307, 3308, 3301, 3234, 3280, 3279, 3281, 3234, 3247, 3247, 3247,
            3247, 3247, 3247, 3247, 3247, 3247, 3247, 3247, 3247, 3247, 3247, 3247, 3247, 3247, 3247, 3247, 3247, 3247,
            3247, 3247, 3247, 3247, 687, 686, 700, 727, 706};

    //~ Methods ----------------------------------------------------------------

    public static void deleteAllRecordStores() {
        FieldAccessors.logMessage(FieldAccessors.xorToString(getEncodedStrings(),
                30, 9, 1838));

        // An exception while listing ends the whole loop; a failed delete is reported and the loop
        // goes on with the next store. Errors go to FieldGuard.reportError.
        try {
            final String[] names = listStoreNames();

            if (names != null) {
                for (int i = 0; i < names.length; i++) {

                    if (names[i] != null) {
                        FieldAccessors.logMessage(AccessHelper.bufferToString(
                                ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(),
                                        AccessHelper.readXorChars(getEncodedStrings(), 39, 7, 1597)), names[i])));

                        try {
                            deleteStore(names[i]);
                        } catch (Exception deleteError) {
                            FieldGuard.reportError(deleteError);
                        }
                    }
                }
            }
        } catch (Exception e) {
            FieldGuard.reportError(e);
        }
    }

    private static String[] listStoreNames() {
        // Null when the guard is positive; both delete methods treat null as nothing to delete.
        return MenuStrings.seedHash() <= 0
                ? Rms.listRecordStores() : null;
    }

    private static short[] getEncodedStrings() {
        // Every decode call receives null when FieldAccessors.hashGuard() is positive.
        return FieldAccessors.hashGuard() <= 0 ? encodedStrings : null;
    }

    public static void deleteStoresWithPrefix(String prefix) {
        try {
            final String[] names = listStoreNames();
            if (names == null) {
                return;
            }
            for (int i = 0; i < names.length; i++) {
                final String name = names[i];
                // This is an exact match: a store goes only when its whole name equals the decoded
                // text followed by prefix, so names that merely begin with it stay.
                if (FieldGuard.equalsString(name, AccessHelper.bufferToString(
                        ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(),
                                app.access.guard.GuardedAccess.decode(getEncodedStrings(), 0, 9, 2812)), prefix)))) {
                    try {
                        deleteStore(name);
                        FieldAccessors.logMessage(AccessHelper.bufferToString(
                                ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(),
                                        AccessHelper.readXorChars(getEncodedStrings(), 9, 21, 2852)), name)));
                        continue;
                    } catch (RecordStoreNotFoundException notFound) {
                        if (Game.getHashKey() < 0) {
                            notFound.printStackTrace();
                        }
                    } catch (RecordStoreException storeError) {
                        if (FieldGuard.getHashKey() < 0) {
                            storeError.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            FieldGuard.reportError(e);
        }
    }

    public static byte[] readRecord(String name) {
        try {

            // Opened without creating, so a missing store throws, and the catch turns that, like
            // any other failure, into a null result.
            RecordStore store = openStore(
                    AccessHelper.bufferToString(ScreenUtil.appendBuffer(
                            ScreenUtil.appendBuffer(new StringBuffer(),
                                    GuardedAccessors.xorChars(getEncodedStrings(), 46, 9, 771)), name)),
                    false);

            // Only record 1 is asked for, the record writeRecord fills.
            byte[] record;
            try {
                record = MenuStrings.seedHash() <= 0
                        ? Diag.getRecord(store, 1) : null;
            } finally {
                closeStore(store);
            }
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    public static int readFirstByte(String name) {
        byte[] record = readRecord(name);
        // The byte comes back sign-extended: a value written as 200 reads as -56, and one written
        // as 255 reads as -1, the same result as a missing record.
        return record == null ? -1 : record[0];
    }

    public static String readString(String name) {
        byte[] record = readRecord(name);
        if (record == null) {
            return null;
        } else {
            try {
                // The charset name comes from the table; if decoding with it throws, the bytes are
                // decoded with the platform default instead.
                return new String(record, GuardedAccess.xorToString(
                        getEncodedStrings(), 55, 5, 534));
            } catch (Exception e) {
                return new String(record);
            }
        }
    }

    public static void writeRecord(String name, byte[] data) {
        try {
            RecordStore store = openStore(
                    AccessHelper.bufferToString(ScreenUtil.appendBuffer(
                            ScreenUtil.appendBuffer(new StringBuffer(),
                                    ScreenUtil.decodeChars(getEncodedStrings(), 60, 9, 3147)), name)),
                    true);

            // The count decides between overwriting record 1 and adding a first record to a store
            // that was just created empty.
            try {
                int count = Game.getHashKey() <= 0 ? store.getNumRecords() : 0;

                if (count > 0) {
                    int dataLen = data.length;
                    if (Accessors.hashConst() < 0) {
                        Diag.setRecord(store, 1, data, 0, dataLen);
                    }
                } else {
                    int dataLen = data.length;
                    if (app.access.guard.GuardedAccess.hashKey() < 0) {
                        Diag.addRecord(store, data, 0, dataLen);
                    }
                }
            } finally {
                closeStore(store);
            }
        } catch (Exception e) {
            // A failure, a null data array included, is only logged with the name, so callers
            // cannot tell that nothing was stored.
            FieldAccessors.logMessage(
                    AccessHelper.bufferToString(
                            ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(),
                                    Accessors.xorToString(getEncodedStrings(), 69, 48, 3202)), name)));
        }
    }

    private static void deleteStore(Object recordName) throws RecordStoreException {
        if (GuardedAccess.hashKey() < 0) {
            Rms.deleteRecordStore((String) recordName);
        }
    }

    /**
     * Anything but a RecordStore throws ClassCastException, which the callers' catch blocks take.
     */
    private static void closeStore(Object store) throws RecordStoreException {
        if (GuardedAccess.hashKey() <= 0) {
            ((RecordStore) store).closeRecordStore();
        }
    }

    private static RecordStore openStore(Object name, boolean allowCreate) throws RecordStoreException {
        return MenuStrings.seedHash() <= 0
                ? Rms.openRecordStore((String) name, allowCreate) : null;
    }

    public static void writeByte(String name, int value) {
        try {
            // Only the low 8 bits are kept, so 300 is stored as 44; any failure is dropped.
            FieldAccessors.storeBytes(name, new byte[] { (byte) value });
        } catch (Exception ignored) {
            // ignore
        }
    }

    public static void writeString(String name, String value) {
        try {
            // The string is encoded with a charset name decoded from another table slice, and a
            // failure goes to FieldGuard.reportError.
            FieldAccessors.storeBytes(name, GuardedAccess2.encodeString(value, FieldAccessors.xorToString(getEncodedStrings(), 117, 5, 762)));
        } catch (Exception e) {
            FieldGuard.reportError(e);
        }
    }
}
