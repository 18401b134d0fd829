package app.guard;

import app.ui.RecordStoreUtil;

// Shared helpers of the registry and the settings store: exception logging and record reads.
public final class Support {

    // Constant that the checks in this class branch on
    public static int hashKey() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }

    public static boolean equalsString(String text, String other) { return FieldGuard.equalsString(text, other); }

    public static void logError(Exception e) { FieldGuard.reportError(e); }

    // The record of that name, or null when there is none.
    public static byte[] readBytes(String name) { return hashKey() < 0 ? RecordStoreUtil.readRecord(name) : null; }

    // Listeners this hub registers with ListenerRegistry, once set.
    public static Listener listener;
    public static Listener listener() { return hashKey() < 0 ? listener : null; }
}
