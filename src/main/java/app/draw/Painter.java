/*
 * Board overlay reads: a monster's x, and whether painting is suspended.
 */
package app.draw;

import app.ui.Monster;
import main.Controls;

public final class Painter {
    public static int guard() {
        return 0xffe55e0f ^ "\u06e2\u06e1\u06e6".hashCode();
    }

    public static int xOf(Monster m) { return guard() < 0 ? m.destX : 0; }
    public static boolean isSuspended() { return guard() < 0 && Controls.paused; }
}
