package game;

import java.util.Vector;

/** Effects spawned at a point. */
public class Effects {
    public static Vector active = new Vector();

    /** Adds an effect of the given kind at (x, y). */
    public static void spawn(int kind, int x, int y) { active.addElement(new int[] { kind, x, y }); }
}
