/*
 * A Hashtable tagged with a string key, whose clear, put and remove each run in a block
 * synchronized on the table. Each put first checks the size and, above 1000 entries, prints a line
 * built from the decoded codes array and the key, then stores the entry as usual.
 */
package unnamed;

import java.util.Hashtable;

public final class BoundedTable
extends Hashtable {
    private static final short[] codes;

    static {
        codes = new short[]{1430, 1439, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1421, 1534, 1456, 1471, 1459, 1467, 1507, 1534};
    }

    private String key;

    public BoundedTable(String key) {
        this.key = key;
    }

    /**
     * Returns null unless CoreCalls.checkValue() is positive; put hands the result directly to
     * decode.
     */
    public static short[] getCodes() {
        short[] cd = null;
        if (CoreCalls.checkValue() > 0) {
            cd = codes;
        }
        return cd;
    }

    /**
     * The cast runs only when TextCalls.modeValue() is non-negative, and then a non-BoundedTable
     * argument throws ClassCastException.
     */
    public static String getKey(Object obj) {
        String k = null;
        if (TextCalls.modeValue() >= 0) {
            k = ((BoundedTable)obj).key;
        }
        return k;
    }

    @Override
    public final void clear() {
        synchronized (this) {
            super.clear();
        }
    }

    @Override
    public final Object put(Object k, Object v) {
        synchronized (this) {
            // prints a warning with the table's key once it holds more than 1000 entries
            if (CoreCalls.sizeOf(this) > 1000) {
                // The size is read before insertion, so at 1001 entries even a put that only
                // replaces an existing value prints the warning.
                IoCalls.println(TextCalls.console(), TextCalls.bufferToString(main.BufferCalls.append(new StringBuffer(CoreCalls.decode(BoundedTable.getCodes(), 0, 49, 1502)), BoundedTable.getKey(this))));
            }
            return super.put(k, v);
        }
    }

    @Override
    public final Object remove(Object k) {
        synchronized (this) {
            return super.remove(k);
        }
    }
}
