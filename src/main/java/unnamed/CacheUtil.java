/*
 * Caches images under string keys in a table, filling misses from a stored record and asking for
 * the image again after a set number of failed fetches. `fetch` looks an entry up, loads and
 * inserts one on a miss, stamps it with the current time in seconds, and counts down toward a
 * request while its image is absent. `evictStale` reads those stamps to drop old entries. `store`
 * writes the record layout that `loadEntry` reads back: one mode byte, then the image bytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class CacheUtil {

    /**
     * Read only through fixed slices: 0–10 for the shared cache, 11–20 in `loadEntry`, 21–32 in
     * `evictStale` and 33–42 in `store`, which together cover all 43 values.
     */
    private static final short[] shortTable = {
            1830, 1902, 1799, 1827, 1833, 1804, 1847, 1792, 1839, 1827, 1835,
            865, 837, 847, 874, 849, 870, 841, 837, 845, 887,
            2616, 2611, 2622, 2616, 2608, 2591, 2622, 2615, 2579, 2618, 2600, 2611,
            1951, 1979, 1969, 1940, 1967, 1944, 1975, 1979, 1971, 1929
    };

    public static BoundedTable cache =
            new BoundedTable(ArrayOps.window(getShortTable(), 0, 11, 1870));

    /**
     * Builds the record name from the title text, the slice at 11 and the path; absent data yields
     * null.
     */
    private static ImageCell loadEntry(String path) {
        ImageCell entry = null;
        byte[] data = ObjectAccessors3.decodeBytes(ObjectAccessors.asString(ValueAccessors.append(ValueAccessors.append(
                new StringBuffer(ObjectAccessors.text(ObjectAccessors3.title())),
                ObjectAccessors.pick(
                        getShortTable(), 11, 10, 808)
                ), path)));
        if (data != null) {
            try {
                entry = new ImageCell();
                // An empty array fails here, and the catch turns that into a null result.
                entry.mode = (byte) data[0];
                // the first byte is the mode, the image data follows it
                entry.image = decodeImage(data, 1, data.length - 1);
            } catch (Exception ignored) {
                entry = null;
            }
        }
        return entry;
    }

    public static ImageCell fetch(String key, BoundedTable cache) {
        ImageCell entry = (ImageCell) ObjectAccessors3.lookup(cache,
                ValueAccessors.keyOf(key));
        // The new entry is stored even when loading fails, so later calls find it with no image
        // and count down instead of loading the record again.
        if (entry == null) {
            entry = new ImageCell();
            ImageCell loaded = loadFor(key);
            if (loaded != null) {
                entry.image = ObjectAccessors3.imageOf(loaded);
                entry.mode = CommonOps.modeOf(loaded);
            }
            ObjectAccessors.put(cache,
                    ValueAccessors.keyOf(key), entry);
        }
        // Seconds, not milliseconds, because `evictStale` compares the difference against 600.
        entry.timestamp = ObjectAccessors.nowMillis() / 1000L;
        if (ObjectAccessors3.imageOf(entry) == null) {
            // no image yet: send a new request once the countdown runs out
            entry.countdown = Tables.countdownOf(entry) - 1;
            if (Tables.countdownOf(entry) <= 0) {
                TaskRunner runner = ObjectAccessors2.taskRunner();
                Request request = null;
                try {
                    request = new Request((byte) 66);
                    ObjectAccessors.writeAll(ObjectAccessors2.streamOf(request), key);
                    ObjectAccessors2.flushPending(
                            holderOf(runner), request);
                } catch (Exception e) {
                    ValueAccessors.report(e);
                } finally {
                    ObjectAccessors.close(request);
                }
                // Reset whether or not sending succeeded, so a failing send is not retried on
                // every call.
                entry.countdown = 200;
            }
        }
        return entry;
    }

    /**
     * Keys are gathered first and removed in a second loop, so the table is not changed while it
     * is being enumerated.
     */
    public static void evictStale(BoundedTable table) {
        KeyList stale = new KeyList(
                ObjectAccessors2.decode(getShortTable(), 21, 12, 2651));

        for (Enumeration keys = Tables.keys(table); Tables.hasMore(keys); ) {
            String key = (String) CommonOps.nextKey(keys);
            ImageCell entry = (ImageCell) ObjectAccessors3.lookup(table,
                    key);
            // entries untouched for more than ten minutes
            long age = ObjectAccessors.nowMillis() / 1000L
                    - ValueAccessors.timestampOf(entry);
            // With a stamp of 1000, a time of 1601 gives age 601 and evicts the entry, while 1600
            // keeps it.
            if (age > 600L) {
                Tables.evict(stale, key);
            }
        }

        for (int i = 0; i < Tables.sizeOf(stale); i++) {
            String key = (String) CommonOps.keyAt(stale, i);
            CommonOps.remove(table, key);
        }
    }

    /**
     * A null `data` throws inside the try and is only reported, so no record is written.
     */
    public static void store(String key, byte mode, byte[] data) {
        String name = ObjectAccessors.asString(ValueAccessors.append(ValueAccessors.append(
                new StringBuffer(ObjectAccessors.text(ObjectAccessors3.title())),
                ObjectAccessors2.decode(getShortTable(), 33, 10, 2006)), key));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            ValueAccessors.writeByte(out, mode);
            for (int i = 0; i < data.length; i++) {
                ValueAccessors.writeByte(out, data[i]);
            }
            CommonOps.writeRecord(name, CommonOps.toByteArray(bytes));
            // Reached only after a successful write; on an exception the stream stays open.
            CommonOps.close(out);
        } catch (Exception e) {
            ValueAccessors.report(e);
        }
    }

    /**
     * Goes into `imageTable()`, not into the `cache` field or a table passed to `fetch`.
     */
    public static void putImage(String key, Image img, byte flags) {
        ObjectAccessors.put(ObjectAccessors2.imageTable(),
                ValueAccessors.keyOf(key), new ImageCell(img, flags));
    }

    /**
     * Gives null when state is positive, and that null is what `fetch` then passes to
     * `flushPending`.
     */
    public static Handle holderOf(Object ref) {
        return ValueAccessors.state() <= 0
                ? ((TaskRunner) ref).tableHolder : null;
    }

    public static ImageCell loadFor(Object ref) {
        return ValueAccessors.state() <= 0
                ? loadEntry((String) ref) : null;
    }

    public static short[] getShortTable() {
        // Any count of zero or more makes this null, and each slice read then gets null.
        return ArrayOps.shortCount() < 0
                ? shortTable : null;
    }

    public static Image decodeImage(Object ref, int offset, int length) {
        return ObjectAccessors.imageReady() >= 0
                ? Image.createImage((byte[]) ref, offset, length) : null;
    }
}
