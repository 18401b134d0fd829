/*
 * Keeps a table of AnimFrame entries keyed by string, fills misses from a stored record and, while
 * an entry still has no image, periodically queues a request packet naming its key. getCachedImage
 * looks up or creates an entry, stamps its last-use time in seconds, and counts down timeDelta on
 * imageless entries. saveRecord writes records in the same layout that loadImageFromResource
 * parses: one header byte, then the image bytes. purgeStale drops entries unused for more than 600
 * seconds. The static block runs the decode step on the shared encoded table before the cache is
 * created.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import jx.Diag;

public final class ImageCache {
    /**
     * Shared table created once in the static initializer, after the encoded table's first slice
     * has been decoded.
     */
    public static SyncHashtable cache;
    private static final short[] encodedTable = {1133, 1061, 1100, 1128, 1122, 1095, 1148, 1099, 1124, 1128, 1120, 3116, 3111, 3114, 3116, 3108, 3083, 3114, 3107, 3079, 3118, 3132, 3111, 2105, 2077, 2071, 2098, 2057, 2110, 2065, 2077, 2069, 2095, 3017, 3053, 3047, 3010, 3065, 3022, 3041, 3053, 3045, 3039};

    static {
        // Runs the decode step over the first 11 entries before anything else reads the table; the
        // later slices starting at 11, 23 and 33 are read by purgeStale, loadImageFromResource and
        // saveRecord.
        app.util.CommandDispatcher.xorChars(getEncodedTable(), 0, 11, 1029);
        cache = new SyncHashtable();
    }

    private static short[] getEncodedTable() { return app.guard.FieldGuard.getHashKey() < 0 ? encodedTable : null; }

    // Reads a stored record: first byte is the frame delay, the rest is the image data.
    private static AnimFrame loadImageFromResource(String str) {
        AnimFrame imageElement = null;
        // The record name is the variant number, then a text fragment taken from table entries 23
        // to 32, then the key; null data means no record, and the method returns null.
        byte[] data = app.guard.FieldGuard.encodeBytes(app.menu.AccessHelper.bufferToString(app.accessors.ScreenUtil.appendBuffer(app.accessors.ScreenUtil.appendBuffer(app.guard.FieldGuard.appendInt(new StringBuffer(), app.util.FieldAccessors.getVariant()), app.guard.FieldGuard.decodeString(getEncodedTable(), 23, 10, 2160)), str)));
        if (data != null) {
            try {
                AnimFrame imageElement2 = new AnimFrame();
                imageElement2.delay = (byte) data[0];
                int length = data.length;
                // Image bytes start at offset 1, skipping the delay byte; for example, an 801-byte
                // record gives an 800-byte image.
                imageElement2.image = app.util.CommandDispatcher.guardValue() >= 0 ? Diag.createImage(data, 1, length - 1) : null;
                return imageElement2;
            } catch (Exception unused) {
                return imageElement;
            }
        }
        return imageElement;
    }

    /**
     * Never returns null: a miss creates an entry, copies image and delay from the stored record
     * if one loads, and stores the entry even when it is empty, so later calls count it down
     * instead of reading the record again.
     */
    public static AnimFrame getCachedImage(String str, SyncHashtable syncHashtable) {
        AnimFrame imageElement;
        AnimFrame animFrame = (AnimFrame) app.accessors.Accessors.getValue(syncHashtable, str);
        if (animFrame == null) {
            AnimFrame imageElement2 = new AnimFrame();
            AnimFrame loadImageFromResource = app.guard.FieldGuard.getHashKey() < 0 ? loadImageFromResource(str) : null;
            if (loadImageFromResource != null) {
                imageElement2.image = app.auto.GatedCalls.getFrameImage(loadImageFromResource);
                imageElement2.delay = app.accessors.ScreenUtil.getFrameDelay(loadImageFromResource);
            }
            app.util.GuardedAccessors.putValue(syncHashtable, str, imageElement2);
            imageElement = imageElement2;
        } else {
            imageElement = animFrame;
        }
        // Every lookup refreshes timestamp in whole seconds; purgeStale compares against this
        // value, so an entry that keeps being looked up is not collected.
        imageElement.timestamp = app.accessors.Accessors.currentTimeMillis() / 1000;
        if (app.auto.GatedCalls.getFrameImage(imageElement) == null) {
            // No image yet: count down and, once expired, request it again
            imageElement.timeDelta = app.auto.GatedCalls.getFrameCount(imageElement) - 1;
            if (app.auto.GatedCalls.getFrameCount(imageElement) <= 0) {
                Buffer buffer = app.accessors.Accessors.getBuffer();
                if (main.FieldGuards.hashConstant() < 0) {
                    Packet packet = null;
                    try {
                        // Packet type 66 carries only the key as a UTF string; it is logged and
                        // appended to the shared buffer's queue.
                        packet = new Packet((byte) 66);
                        app.menu.AccessHelper.writeUtfString(app.guard2.GuardedAccess.getOutput(packet), str);
                        app.util.FieldAccessors.logMessage(app.menu.AccessHelper.bufferToString(app.accessors.ScreenUtil.appendBuffer(app.accessors.ScreenUtil.appendBuffer(new StringBuffer(), main.FieldGuards.xorToString(Buffer.getEncodedTable(), 317, 21, 1100)), str)));
                        app.util.GuardedAccessors.appendItem(Buffer.getQueue(buffer), packet);
                    } catch (Exception e) {
                        app.guard.FieldGuard.reportError(e);
                    } finally {
                        // The packet is closed in finally whether queueing succeeded or threw, and
                        // exceptions are reported rather than rethrown.
                        app.util.CommandDispatcher.closeStream(packet);
                    }
                }
                // The counter is reset even when building the packet failed, so an imageless entry
                // triggers at most one request every 200 lookups.
                imageElement.timeDelta = 200;
            }
        }
        return imageElement;
    }

    /**
     * Builds the record name the same way loadImageFromResource does (variant, fragment, key), but
     * the fragment comes from table entries 33 to 42.
     */
    public static void saveRecord(String str, byte header, byte[] bytes) {
        String bufferToString = app.menu.AccessHelper.bufferToString(app.accessors.ScreenUtil.appendBuffer(app.accessors.ScreenUtil.appendBuffer(app.guard.FieldGuard.appendInt(new StringBuffer(), app.util.FieldAccessors.getVariant()), app.access.guard.GuardedAccess.decode(getEncodedTable(), 33, 10, 2944)), str));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            app.access.guard.GuardedAccess.writeByte2(dataOutputStream, header);
            for (int i = 0; i < bytes.length; i++) {
                app.access.guard.GuardedAccess.writeByte2(dataOutputStream, bytes[i]);
            }
            app.util.FieldAccessors.storeBytes(bufferToString, app.proxy.QueryHelper.toByteArray2(byteArrayOutputStream));
            // Exceptions from writing or storing are reported and not rethrown, so the caller gets
            // no sign of failure.
            app.util.FieldAccessors.closeStream(dataOutputStream);
        } catch (Exception e) {
            app.guard.FieldGuard.reportError(e);
        }
    }

    /**
     * Stores the image and delay b directly in the table returned by getImageCache, without
     * writing a record and without the request countdown.
     */
    public static void putImage(String str, Image image, byte b) {
        app.util.GuardedAccessors.putValue(app.menu.AccessHelper.getImageCache(), str, new AnimFrame(image, b));
    }

    /** The images handed over through CommandDispatcher.cacheImage, in the order they came. */
    public static SyncVector added = new SyncVector();

    public static void add(CachedImage c) {
        added.addElement(c);
    }

    // Removes entries that have not been used for more than 600 seconds.
    public static void purgeStale(SyncHashtable syncHashtable) {
        // Stale keys are gathered into a vector and removed only after the enumeration ends, so
        // the table is not changed while its keys are being enumerated.
        SyncVector syncVector = new SyncVector(app.util.GuardedAccessors.xorChars(getEncodedTable(), 11, 12, 3151));
        Enumeration keys = app.menu.MenuStrings.seedHash() < 0 ? syncHashtable.keys() : null;
        while (app.guard.FieldGuard.getHashKey() < 0 ? keys.hasMoreElements() : false) {
            String str = (String) (app.access.guard.GuardedAccess.hashKey() < 0 ? keys.nextElement() : null);
            AnimFrame frame = (AnimFrame) app.accessors.Accessors.getValue(syncHashtable, str);
            long now = app.accessors.Accessors.currentTimeMillis() / 1000;
            // Example: an entry last used at second 1000 is kept at second 1600 (a difference of
            // exactly 600) and collected at second 1601.
            if (now - (app.menu.MenuStrings.seedHash() < 0 ? frame.timestamp : 0) > 600) {
                app.proxy.QueryHelper.addElement2(syncVector, str);
            }
        }
        for (int i = 0; i < app.accessors.Accessors.sizeOf(syncVector); i++) {
            app.auto.GatedCalls.removeFrom(syncHashtable, (String) app.auto.GatedCalls.elementAt2(syncVector, i));
        }
    }

}
