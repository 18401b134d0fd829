package game;

import app.ui.GraphicsSurface;
import java.util.Vector;

/** Effects spawned at a point. */
public class Effects {
    public static Vector active = new Vector();

    /** Adds an effect of the given kind at (x, y). */
    public static void spawn(int kind, int x, int y) { active.addElement(new int[] { kind, x, y }); }

    /** Draws each spawned effect as a 3 by 3 spark at its point. */
    public static void apply(GraphicsSurface g) {
        for (int i = 0; i < active.size(); i++) {
            int[] e = (int[]) active.elementAt(i);
            g.fillRect(e[1] - 1, e[2] - 1, 3, 3);
        }
    }
}
