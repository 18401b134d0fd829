package app.ui;

import javax.microedition.rms.RecordStore;

/*
 * A sprite sheet; remove deletes the record store kept under the given name, and a store that is
 * missing or cannot be deleted is ignored.
 */
public class Bitmap {
    public static void remove(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }
}
