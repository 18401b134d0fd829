package game;

import java.util.Vector;

/** The sounds prepared for playing. */
public class SoundBank {
    private static Vector prepared = new Vector();

    /** Prepares the sound and gives its slot. */
    public static int prepare(int id) {
        prepared.addElement(new Integer(id));
        return prepared.size() - 1;
    }

    public static void release() { prepared.removeAllElements(); }
}
