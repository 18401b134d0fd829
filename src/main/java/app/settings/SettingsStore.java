/*
 * Keeps string settings in a static map that is filled from a file on first access and rewritten
 * after each put. Typed getters read the stored string and convert it. They return the caller's
 * default when nothing is stored or, for numbers, when parsing throws. Typed setters turn the
 * value into a string and go through putValue and put. Saving writes every entry as a key=value
 * line, passes the text through GuardedAccess2.encode with a key, and stores the result.
 */
package app.settings;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.menu.AccessHelper;
import app.proxy.QueryHelper;
import app.access.guard.GuardedAccess2;
import app.common.MapAccess;
import app.auto.GatedCalls;
import app.guard.Support;
import app.runtime.TaskRunner;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import lib.EntryAccess;
import main.FieldGuards;

import jx.HashMap;
import jx.Iterator;
import jx.Map;

public final class SettingsStore {

    /**
     * Shared by every read and write, and never cleared, so a value put here stays in memory even
     * when saving fails.
     */
    private static final Map cache;
    /**
     * Set to true before the file is read, so a failed read is not retried on later calls.
     */
    private static boolean loaded;

    // Encoded string table
    private static final short[] configData = {
        2570, 2568, 2563, 2616, 2564, 2568, 2569, 2561, 2574, 2560,
        309, 311, 316, 263, 315, 311, 310, 318, 305, 319,
        1087, 1086, 1068, 1095, 1106,
        2786,
        701, 703, 692, 655, 691, 703, 702, 694, 697, 695,
        3178, 3179, 3193, 3090, 3079,
        1596,
        2415, 3035
    };

    static {
        FieldAccessors.xorToString(getConfigData(), 0, 10, 2663);
        cache = new HashMap();
        loaded = false;
    }

    /**
     * Returns d only when no value is stored or parseLongOrZero throws.
     */
    public static long getLong(String k, long d) {
        String v = getValue(k);
        if (v != null) {
            try {
                return Accessors.parseLongOrZero(v);
            } catch (Exception e) {
            }
        }
        return d;
    }

    /**
     * A stored value counts as true only when it equals a one-character token decoded from
     * configData. d is used only when no value is stored.
     */
    public static boolean getBoolean(String k, boolean d) {
        String v = getValue(k);
        if (v != null) {
            return Support.equalsString(v, FieldGuards.xorToString(getConfigData(), 41, 1, 1549));
        }
        return d;
    }

    public static int getInt(String k, int d) {
        String v = getValue(k);
        if (v != null) {
            try {
                return Accessors.parseIntOrZero(v);
            } catch (Exception e) {
            }
        }
        return d;
    }

    public static String getString(String k, String d) {
        String v = getValue(k);
        return (v != null) ? v : d;
    }

    public static void setLong(String k, long v) {
        putValue(k, FieldGuards.longToString(v));
    }

    /**
     * Stores one of two one-character tokens decoded from configData instead of Boolean text.
     */
    public static void setBoolean(String k, boolean v) {
        putValue(k, (v ? ScreenUtil.decodeChars(getConfigData(), 42, 1, 2398) : FieldGuards.xorToString(getConfigData(), 43, 1, 3051)));
    }

    public static void setInt(String k, int v) {
        putValue(k, CommandDispatcher.intToString(v));
    }

    /**
     * A null value is stored as TaskRunner.emptyString() rather than skipped, so later reads get
     * that string instead of their default.
     */
    public static void setString(String k, String v) {
        if (v == null) {
            v = TaskRunner.emptyString();
        }
        putValue(k, v);
    }

    /**
     * Loading happens before the lookup, so the very first read already sees the file contents.
     */
    private static String getRaw(String k) {
        ensureLoaded();
        return (String) ScreenUtil.mapGet(getCache(), k);
    }

    /**
     * Every put triggers a full rewrite of all entries, so setting n keys costs n saves.
     */
    private static void put(String k, String v) {
        ensureLoaded();
        MapAccess.put(getCache(), k, v);
        if (EntryAccess.getHashKey() < 0) {
            saveSettings();
        }
    }

    private static void loadSettings() {
        boolean alreadyLoaded;
        if (Support.hashKey() < 0) {
            alreadyLoaded = loaded;
        } else {
            alreadyLoaded = false;
        }
        if (!alreadyLoaded) {
            loaded = true;
            // The configuration counts as loaded from here on (the play screen draws once it is).
            app.ui.Config.loaded = true;
            try {
                byte[] data = Support.readBytes(FieldGuards.xorToString(getConfigData(), 10, 10, 344));
                if (data != null) {
                    String text;
                    try {
                        // If the named charset is rejected, the bytes are decoded with the
                        // platform default charset instead.
                        text = new String(data, GuardedAccessors.xorChars(getConfigData(), 20, 5, 1130));
                    } catch (Exception e) {
                        text = new String(data);
                    }
                    String[] lines = GatedCalls.splitString(text, CommandDispatcher.xorChars(getConfigData(), 25, 1, 2792));
                    for (int i = 0; i < lines.length; ++i) {
                        String line = lines[i];
                        try {
                            // key and value are separated by '='
                            int eq = ScreenUtil.indexOfChar(line, 61);
                            // Positions of zero or below are skipped, so a line that begins with
                            // '=' never creates an empty key. For example, "size=12" stores key
                            // "size" with value "12".
                            if (eq > 0) {
                                MapAccess.put(getCache(), ScreenUtil.safeSubstring(line, 0, eq), GatedCalls.substringFrom(line, eq + 1));
                            }
                        } catch (Exception ex) {
                            // An exception on one line stops parsing, and only the entries read
                            // before it are kept.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each entry is appended as key, '=', value and a newline, in the cache iterator's order. Any
     * exception is swallowed, so the caller is never told that a save failed.
     */
    private static void saveSettings() {
        try {
            StringBuffer sb = new StringBuffer();
            Iterator it = FieldGuards.getSetIterator(EntryAccess.getMapEntries(getCache()));
            while (GuardedAccessors.hasMore(it)) {
                Map.Entry e = (Map.Entry) CommandDispatcher.next(it);
                FieldGuards.appendChar(ScreenUtil.appendBuffer(FieldGuards.appendChar(ScreenUtil.appendBuffer(sb, (String) CommandDispatcher.getKey(e)), '='), (String) EntryAccess.getEntryValue(e)), '\n');
            }
            String content = AccessHelper.bufferToString(sb);
            // The text is passed through GuardedAccess2.encode with a key decoded from configData
            // before it is stored under a name also decoded from configData.
            String mixKey = QueryHelper.xorToString(getConfigData(), 36, 5, 3135);
            byte[] mixed = GuardedAccess2.encode(content, mixKey);
            FieldAccessors.storeBytes(GuardedAccessors.xorChars(getConfigData(), 26, 10, 720), mixed);
        } catch (Exception e) {
        }
    }

    /**
     * Called before every read and write. loadSettings itself returns early once loaded is set.
     */
    private static void ensureLoaded() {
        if (QueryHelper.seedHash() < 0) {
            loadSettings();
        }
    }

    private static String getValue(Object k) {
        return (GuardedAccessors.getHashOffset() >= 0) ? getRaw((String) k) : null;
    }

    private static void putValue(Object k, Object v) {
        if (ScreenUtil.guardHash() >= 0) {
            put((String) k, (String) v);
        }
    }

    private static Map getCache() {
        return (GuardedAccessors.getHashOffset() > 0) ? cache : null;
    }

    private static short[] getConfigData() {
        return (MapAccess.hashKey() < 0) ? configData : null;
    }
}
