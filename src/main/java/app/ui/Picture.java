package app.ui;

import javax.microedition.lcdui.Image;
import java.util.Hashtable;

/**
 * A picture shown as a cycle of frames of its image; count is how many times it has cycled, and it
 * is done once it has. lookup gives the one reference kept per picture id.
 */
public final class Picture {
    private static final Hashtable refs = new Hashtable();

    public int[] frames;
    public int index;
    public int count;
    public Image image;

    public static PictureRef lookup(byte id) {
        Byte key = new Byte(id);
        PictureRef ref = (PictureRef) refs.get(key);
        if (ref == null) {
            ref = new PictureRef(id);
            refs.put(key, ref);
        }
        return ref;
    }

    public final void setFrames(int[] list) {
        frames = list;
        index = 0;
    }

    public final void next() {
        if (frames != null && frames.length > 0) {
            index = (index + 1) % frames.length;
            if (index == 0) {
                count++;
            }
        }
    }

    public final boolean isDone() {
        return count > 0;
    }
}
