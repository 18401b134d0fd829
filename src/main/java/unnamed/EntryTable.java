/*
 * Keeps a table of text entries, each paired with a one-byte code, and stores it as a count
 * followed by text/code pairs. save writes the current entries from Lists.getSecondary() to a
 * resource. load reads such a resource into secondaryToken, compares it with the current list, and
 * publishes the differing entries through ObjectAccessors.setResult. The table, the loaded list
 * and each code are reached through static getters that return them only when a flag condition
 * holds.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class EntryTable {
    /**
     * Encoded input passed, with different numeric arguments, to every decode call in this class.
     */
    private static final short[] shortTable2 = new short[] { 807, 771, 783, 777, 779, 829, 769, 795, 796, 781, 779, 1702, 1667, 1776, 1699, 1721, 1706, 1717, 1773, 1776, 431, 505, 477, 450, 476, 431, 508, 486, 501, 490, 434, 431, 960, 996, 1000, 1006, 1004, 986, 998, 1020, 1019, 1002, 1004 };
    public static LimitedVector primaryToken;
    /**
     * Replaced by load with the entries read from the resource; the methods here read it only
     * through getSecondaryToken.
     */
    private static LimitedVector secondaryToken;

    static {
        // Both lists start empty, sized by the same capacity.
        EntryTable.primaryToken = new LimitedVector(ObjectAccessors2.getCapacity());
        EntryTable.secondaryToken = new LimitedVector(ObjectAccessors2.getCapacity());
    }

    private byte code;
    public String text;

    public EntryTable(final String text, final byte code) {
        super();
        this.text = text;
        this.code = code;
    }

    public static void load() {
        // Collects the differences; it is published on both the loaded path and the not-loaded
        // path.
        final LimitedVector changed = new LimitedVector(ObjectAccessors2.getCapacity());
        final byte[] data = ObjectAccessors3.toByteArray(Resources.decode(getShortTable(), 0, 0xB, 878));
        // Null data means there is no saved table: the previous secondaryToken is kept and an
        // empty result is published.
        if (data != null) {
            // A fresh list, so entries from an earlier load do not pile up.
            EntryTable.secondaryToken = new LimitedVector(ObjectAccessors2.getCapacity());
            final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
            try {
                // The layout matches save: a count, then for each entry its text followed by its
                // code byte.
                final short count = IoUtil.readCount(dataInputStream);
                final String[] texts = new String[count];
                final byte[] codes = new byte[count];
                int i = 0;
                while (i < count) {
                    texts[i] = ObjectAccessors.readString(dataInputStream);
                    codes[i] = ValueAccessors.readByte(dataInputStream);
                    IoUtil.addItem(getSecondaryToken(), new EntryTable(texts[i], codes[i]));
                    ++i;
                }
                ObjectAccessors3.endRead(dataInputStream);
            }
            catch (IOException ex) {
                // A read failure leaves the entries read so far in secondaryToken, and the
                // comparison below still runs on them.
                ValueAccessors.fail(ex);
            }
            // Builds a message combining the current entry count with the loaded entry count.
            ObjectAccessors.append(ValueAccessors.append(ObjectAccessors.append(new StringBuffer(IoUtil.decode(getShortTable(), 0xB, 9, 1744)), IoUtil.size(Lists.getSecondary())), IoUtil.decode(getShortTable(), 20, 12, 399)), IoUtil.size(getSecondaryToken()));
            // current entries that are missing from the loaded table
            int current = 0;
            // A linear search for each entry, so the cost grows with the product of the two list
            // sizes; current texts a, b, c against loaded a, c adds only b.
            while (current < IoUtil.size(Lists.getSecondary())) {
                final EntryTable entryTable = (EntryTable)Lists.getItem(Lists.getSecondary(), current);
                final String text = ObjectAccessors3.getText(entryTable);
                int j = 0;
                int found = 0;
                while (j < IoUtil.size(getSecondaryToken())) {
                    if (ObjectAccessors3.matches(text, ObjectAccessors3.getText((EntryTable)Lists.getItem(getSecondaryToken(), j)))) {
                        found = 1;
                        break;
                    }
                    ++j;
                }
                if (found == 0) {
                    IoUtil.addItem(changed, entryTable);
                }
                ++current;
            }
            // loaded entries whose code differs from the current one
            int k = 0;
            while (k < IoUtil.size(getSecondaryToken())) {
                final EntryTable entryTable2 = (EntryTable)Lists.getItem(getSecondaryToken(), k);
                final String text2 = ObjectAccessors3.getText(entryTable2);
                int l = 0;
                // -1 marks no match. The search starts at index 0, so when texts are duplicated
                // the first loaded entry's code is used for all of them.
                byte code = -1;
                while (l < IoUtil.size(getSecondaryToken())) {
                    if (ObjectAccessors3.matches(text2, ObjectAccessors3.getText((EntryTable)Lists.getItem(getSecondaryToken(), l)))) {
                        code = getCode((EntryTable)Lists.getItem(getSecondaryToken(), l));
                        break;
                    }
                    ++l;
                }
                final String text3 = ObjectAccessors3.getText(entryTable2);
                int m = 0;
                // Stays -1 when the text is absent from the current list, so a dropped entry is
                // reported unless its own code is -1; loaded (x,3) against current (x,5) is added,
                // against (x,3) it is not.
                byte code2 = -1;
                while (m < IoUtil.size(Lists.getSecondary())) {
                    if (ObjectAccessors3.matches(text3, ObjectAccessors3.getText((EntryTable)Lists.getItem(Lists.getSecondary(), m)))) {
                        code2 = getCode((EntryTable)Lists.getItem(Lists.getSecondary(), m));
                        break;
                    }
                    ++m;
                }
                if (code != code2) {
                    IoUtil.addItem(changed, entryTable2);
                }
                ++k;
            }
            ObjectAccessors.setResult(ObjectAccessors2.getDescription(), changed);
            return;
        }
        ObjectAccessors.setResult(ObjectAccessors2.getDescription(), changed);
    }

    public static void save() {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            // The count is taken before the loop, so the current list must not change during the
            // call.
            IoUtil.writeCount(dataOutputStream, IoUtil.size(Lists.getSecondary()));
            for (int i = 0; i < IoUtil.size(Lists.getSecondary()); ++i) {
                ObjectAccessors.writeString(dataOutputStream, ObjectAccessors3.getText((EntryTable)Lists.getItem(Lists.getSecondary(), i)));
                ValueAccessors.writeByte(dataOutputStream, getCode((EntryTable)Lists.getItem(Lists.getSecondary(), i)));
            }
            Lists.writeBytes(Resources.decode(getShortTable(), 32, 11, 905), Lists.toBytes(byteArrayOutputStream));
            Lists.endWrite(dataOutputStream);
        }
        catch (Exception e) {
            ValueAccessors.fail(e);
        }
    }

    /**
     * Returns the table only while ObjectAccessors.getFlag() is zero or more; otherwise the decode
     * calls receive null.
     */
    public static short[] getShortTable() {
        short[] ans = null;
        if (ObjectAccessors.getFlag() >= 0) {
            ans = EntryTable.shortTable2;
        }
        return ans;
    }

    /**
     * Reads the code only when ObjectAccessors3.getFlag() is negative, casting the argument to
     * EntryTable, and returns 0 otherwise.
     */
    public static byte getCode(final Object o) {
        byte ans = 0;
        if (ObjectAccessors3.getFlag() < 0) {
            ans = ((EntryTable)o).code;
        }
        return ans;
    }

    /**
     * Returns secondaryToken only while Resources.getIndex() is zero or less; otherwise null,
     * which callers pass straight to IoUtil and Lists.
     */
    public static LimitedVector getSecondaryToken() {
        LimitedVector ans = null;
        if (Resources.getIndex() <= 0) {
            ans = EntryTable.secondaryToken;
        }
        return ans;
    }
}
