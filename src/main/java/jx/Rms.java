package jx;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Record store helpers. Keys are sanitised to a restricted character set and
 * long keys are reduced to a short form of at most 32 characters.
 */
public class Rms {

    /** Sanitise a key into a bounded record store name. */
    public static String safe(String name) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.';
            b.append(ok ? c : '_');
        }
        String s = b.toString();
        if (s.equals(name) && s.length() <= 32) return name;
        String h = Integer.toHexString(name.hashCode());
        int keep = Math.min(s.length(), 31 - h.length());
        return s.substring(0, keep) + "_" + h;
    }

    public static RecordStore openRecordStore(String name, boolean create) throws RecordStoreException {
        return Diag.open(safe(name), create);
    }

    public static void deleteRecordStore(String name) throws RecordStoreException {
        RecordStore.deleteRecordStore(safe(name));
    }

    public static String[] listRecordStores() {
        return RecordStore.listRecordStores();
    }
}
