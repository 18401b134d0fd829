package app.gfx;

import main.Controls;

// Redraws the whole canvas.
public final class Refresher {

    public static void refresh() {
        Controls.instance.repaint();
    }
}
