/*
 * Board overlay reads on the map: its columns, the horizontal scroll, the column after the last one
 * in view, and an item's title.
 */
package app.engine.board;

import app.auto.GatedCalls;
import app.ui.Item;
import app.ui.LevelRenderer;
import main.Controls;

public final class Board {
    public static int guard() {
        return 0xffe55a1c ^ "\u06e4\u06e4\u06e6".hashCode();
    }

    public static int columns() { return guard() < 0 ? LevelRenderer.width : 0; }
    public static int scrollX() { return guard() < 0 ? Controls.cameraX : 0; }
    public static String titleOf(Item i) { return guard() < 0 ? i.name : null; }

    public static int lastColumn() {
        return guard() < 0 ? (Controls.cameraX + Controls.instance.getWidth()) / GatedCalls.getTileSize() + 1 : 0;
    }
}
