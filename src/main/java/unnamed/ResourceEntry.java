/*
 * Pairs a name with a byte value and keeps static lists of such entries. refresh loads a stored
 * byte record and rebuilds altList from it. It then compares altList with the current entries from
 * BitWriter.getNames() and passes the mismatches to Platform.removeElementOf. save writes the
 * current entries as a count followed by name and value pairs. It stores the bytes under a key
 * decoded from another slice of keyCodes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ResourceEntry {
    public String name;
    private byte value;

    /**
     * Read as four slices by offset and length: 0 to 11 gives the load key, 11 to 20 and 20 to 32
     * give the text pieces used in refresh, and 32 to 43 gives the save key.
     */
    private static final short[] keyCodes = { 948, 912, 924, 922, 920, 942, 914, 904, 911, 926, 920,
            2539, 2510, 2493, 2542, 2548, 2535, 2552, 2464, 2493, 1648, 1574, 1538, 1565, 1539, 1648, 1571, 1593,
            1578, 1589, 1645, 1648,
            2052, 2080, 2092, 2090, 2088, 2078, 2082, 2104, 2111, 2094, 2088 };

    public static BoundedVector mainList;
    private static BoundedVector altList;

    static {
        Platform.checkpoint(99);
        // Both lists are created only when BitWriter.remaining() is non-negative; otherwise they
        // stay null.
        if (main.BitWriter.remaining() >= 0) {
            mainList = new BoundedVector(main.BitWriter.capacity());
            altList = new BoundedVector(main.BitWriter.capacity());
        }
    }

    public ResourceEntry(String name, byte value) {
        this.name = name;
        this.value = (byte) value;
    }

    // Loads the stored entries and collects those missing from or differing between the stored and current lists.
    public static void refresh() {
        // Collects both kinds of mismatch and is handed on once at the end. When no stored record
        // exists, it is handed on empty.
        BoundedVector removeList = new BoundedVector(main.BitWriter.capacity());
        byte[] data = main.BitWriter.loadBytes(Painter.decodeShorts(getKeyCodes(), 0, 11, 1021));
        if (data == null) {
            Platform.removeElementOf(main.AppContext.getContext(), removeList);
            return;
        }
        // altList is replaced before parsing, so entries from an earlier refresh are dropped. If
        // reading fails partway, it keeps the pairs read so far.
        altList = new BoundedVector(main.BitWriter.capacity());
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));

        try {
            // Reads a count, then that many string and byte pairs, in the same order that save
            // writes them.
            int count = main.StateAccessors.readShortCount(dis);
            String[] names = new String[count];
            byte[] values = new byte[count];

            for (int i = 0; i < count; i++) {
                names[i] = ListUtil.readString(dis);
                values[i] = Painter.readByte2(dis);
                Platform.addElementTo(getAltList(), new ResourceEntry(names[i], values[i]));
            }

            main.BitWriter.closeStream(dis);
        } catch (IOException e) {
            ErrorLog.printThrowable(e);
        }

        // Builds a text from the decoded pieces and two counts: the current entry count first,
        // then the stored one.
        main.AppContext.appendText(
            Painter.appendString(
                main.AppContext.appendText(
                    new StringBuffer(main.StateAccessors.decodeString(getKeyCodes(), 11, 9, 2461)),
                    Painter.vectorSize(main.BitWriter.getNames())
                ),
                main.AppContext.decodeString(getKeyCodes(), 20, 12, 1616)
            ),
            Painter.vectorSize(getAltList())
        );

        // First pass: each current entry whose name matches no stored name is collected. For
        // example, current a, b against stored a collects b. When remaining() is negative the
        // search is skipped, so every current entry is collected.
        for (int i = 0; i < Painter.vectorSize(main.BitWriter.getNames()); i++) {
            ResourceEntry entry = (ResourceEntry)ListUtil.get(main.BitWriter.getNames(), i);
            String currentVar = main.AppContext.nameOf(entry);
            boolean found = false;

            if (main.BitWriter.remaining() >= 0) {
                for (int j = 0; j < Painter.vectorSize(getAltList()); j++) {
                    if (main.AppContext.matches(currentVar, main.AppContext.nameOf((ResourceEntry)ListUtil.get(getAltList(), j)))) {
                        found = true;
                        break;
                    }
                }
            }

            if (!found) {
                Platform.addElementTo(removeList, entry);
            }
        }

        // Second pass: for each stored entry, altVal is the value of the first stored entry with
        // the same name and envVal the value from the current list, with -1 meaning not found.
        // Each value stays 0 when its search is gated off. Stored (a,2) against current (a,3) is
        // collected. A stored name missing from the current list is collected unless its stored
        // value is -1.
        for (int i = 0; i < Painter.vectorSize(getAltList()); i++) {
            ResourceEntry entry = (ResourceEntry)ListUtil.get(getAltList(), i);
            String currentVar = main.AppContext.nameOf(entry);

            byte altVal = 0;
            if (main.StateAccessors.hashKey() > 0) {
                altVal = -1;
                for (int j = 0; j < Painter.vectorSize(getAltList()); j++) {
                    if (main.AppContext.matches(currentVar, main.AppContext.nameOf((ResourceEntry)ListUtil.get(getAltList(), j)))) {
                        altVal = ResourceEntry.getValue((ResourceEntry)ListUtil.get(getAltList(), j));
                        break;
                    }
                }
            }

            byte envVal = 0;
            if (ListUtil.getFlag() <= 0) {
                envVal = -1;
                for (int j = 0; j < Painter.vectorSize(main.BitWriter.getNames()); j++) {
                    if (main.AppContext.matches(currentVar, main.AppContext.nameOf((ResourceEntry)ListUtil.get(main.BitWriter.getNames(), j)))) {
                        envVal = ResourceEntry.getValue((ResourceEntry)ListUtil.get(main.BitWriter.getNames(), j));
                        break;
                    }
                }
            }

            if (altVal != envVal) {
                Platform.addElementTo(removeList, entry);
            }
        }

        Platform.removeElementOf(main.AppContext.getContext(), removeList);
    }

    /**
     * Serializes the current entries and stores the bytes through AppContext.putString. Any
     * exception is logged and save returns without rethrowing.
     */
    public static void save() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {
            main.StateAccessors.writeCount(dos, Painter.vectorSize(main.BitWriter.getNames()));

            for (int i = 0; i < Painter.vectorSize(main.BitWriter.getNames()); i++) {
                main.AppContext.writeName(dos, main.AppContext.nameOf((ResourceEntry)ListUtil.get(main.BitWriter.getNames(), i)));
                main.BitWriter.writeValue(dos, ResourceEntry.getValue((ResourceEntry)ListUtil.get(main.BitWriter.getNames(), i)));
            }

            main.AppContext.putString(main.AppContext.decodeString(ResourceEntry.getKeyCodes(), 32, 11, 2125), ErrorLog.toByteArray2(baos));
            main.StateAccessors.flushWriter(dos);
        } catch (Exception e) {
            ErrorLog.printThrowable(e);
        }
    }

    /**
     * Returns the stored byte only when Painter.getMode() is at most zero, otherwise 0. This feeds
     * both comparisons in refresh.
     */
    private static byte getValue(ResourceEntry r) {
        return (byte)(Painter.getMode() <= 0 ? r.value : 0);
    }

    /**
     * Returns null when BitWriter.remaining() is negative.
     */
    private static BoundedVector getAltList() {
        return main.BitWriter.remaining() >= 0 ? altList : null;
    }

    /**
     * Returns null when BitWriter.remaining() is negative.
     */
    private static short[] getKeyCodes() {
        return main.BitWriter.remaining() >= 0 ? keyCodes : null;
    }
}
