/*
 * Board overlay assets: the map's tiles and the first row in view, an actor's height, an item's
 * category, the label font, and tile and label drawing.
 */
package app.engine.assets;

import app.auto.GatedCalls;
import app.ui.Actor;
import app.ui.Font;
import app.ui.GraphicsSurface;
import app.ui.Item;
import app.ui.LevelRenderer;
import main.Controls;

public final class Assets {
    public static int guard() {
        return 0xffe55d2e ^ "\u06e5\u06e6\u06e1".hashCode();
    }

    public static int[] tiles() { return guard() < 0 ? LevelRenderer.tiles : null; }
    public static int firstRow() { return guard() < 0 ? Controls.cameraY / GatedCalls.getTileSize() : 0; }
    public static int heightOf(Actor a) { return guard() < 0 ? a.height : 0; }
    public static int categoryOf(Item i) { return guard() < 0 ? i.category : 0; }
    public static Font labelFont() { return guard() < 0 ? Font.small : null; }

    /** Draws tile number index of the tile set into cell (column, row). */
    public static void drawTile(GraphicsSurface g, int index, int column, int row) {
        int size = GatedCalls.getTileSize();
        if (guard() < 0) g.drawRegion(LevelRenderer.tileSet, index * size, 0, size, size, 0, column * size, row * size, 0);
    }

    public static void drawLabel(Font f, GraphicsSurface g, String text, int x, int y, int anchor, int outline) {
        if (guard() < 0) f.drawString(g, text, x, y, anchor);
    }
}
