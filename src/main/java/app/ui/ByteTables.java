package app.ui;

/*
 * Shared byte table, read through FieldAccessors.getByteTable.
 */
public class ByteTables {
    public static byte[] table;
}
