package app.ui;

/* Records kept in the record store under a name. */
public class StoredRecord {
    public static int keyHash(String name) {
        return name.hashCode();
    }

    public static void save(String name, byte[] data) {
        RecordStoreUtil.writeRecord(name, data);
    }
}
