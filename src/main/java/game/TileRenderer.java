package game;

import app.ui.GraphicsSurface;
import app.ui.LevelRenderer;

/** Draws the level tiles in a box. */
public class TileRenderer {
    /** Draws the level's tiles clipped to the box; the mode is kept for the next call. */
    public int mode;

    public void render(GraphicsSurface g, int x, int y, int width, int height, int mode) {
        this.mode = mode;
        g.setClip(x, y, width, height);
        LevelRenderer.paintTiles(g);
    }
}
