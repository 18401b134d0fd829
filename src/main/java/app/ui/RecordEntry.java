package app.ui;

/** A saved record entry: its kind and label; entries holds the loaded ones. Record2 is one. */
public class RecordEntry extends StoredRecord {
    public static SyncVector entries;

    public short kind;
    public String label;
}
