package app.ui;

/* Records kept in the record store under a name: a one-byte value is read back as the record's first byte. */
public class StoredRecord {
    /** The first byte stored under the name, -1 when there is no such record. */
    public static int keyHash(String name) {
        return RecordStoreUtil.readFirstByte(name);
    }

    public static void save(String name, byte[] data) {
        RecordStoreUtil.writeRecord(name, data);
    }
}
