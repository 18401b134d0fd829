package main;

import app.ui.GraphicsSurface;

/** A canvas that paints on a surface in a mode. */
public class GameCanvas {
    public int mode;
    public GraphicsSurface surface;

    public void paint(GraphicsSurface s) { surface = s; }
}
