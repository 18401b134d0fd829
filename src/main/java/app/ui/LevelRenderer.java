package app.ui;

import javax.microedition.lcdui.Image;

import app.auto.GatedCalls;

/**
 * The level's tile map and its painter. tiles holds one code per cell, row by row, width cells to
 * a row and height rows; a code is the tile's index plus one, 0 for an empty cell. tileSet is a
 * strip of tileSize by tileSize tiles one under another; viewWidthTiles columns fit the view.
 * Cells whose tileFlags entry is not 0 belong to the upper layer, painted by paintLayers over the
 * actors. The map is painted from the origin that setOrigin sets.
 */
public final class LevelRenderer {
    /** The tile codes, flags and sizes of every map, by map number; tiles and tileFlags hold the shown one. */
    public static int[][] mapTiles;
    public static int[][] mapFlags;
    public static char[] mapWidths;
    public static char[] mapHeights;
    public static int[] tiles;
    public static int[] tileFlags;
    public static Image tileSet;
    public static int background;
    public static int layer;
    public static int width;
    public static int height;
    public static int tileSize = 24;
    public static int viewWidthTiles;
    public static int[] viewHeights;
    public static int[] backgrounds;
    // One entry per level (resources 39 to 41), filled by the screens that load the levels.
    static {
        mapTiles = new int[3][];
        mapFlags = new int[3][];
        mapWidths = new char[3];
        mapHeights = new char[3];
        viewHeights = new int[3];
        backgrounds = new int[3];
    }
    public static int screenWidth;
    public static int screenTop;
    public static int frameCounter;
    public static int highlightColor;
    public static byte flags;
    public static boolean drawEnabled = true;
    public static Image iconL;
    public static SyncVector fontMedium;
    private static int originX;
    private static int originY;

    public static void setOrigin(int x, int y) {
        originX = x;
        originY = y;
    }

    public static int getTickCount() {
        return frameCounter;
    }

    public static int tileAt(int index) {
        return tiles[index];
    }

    public static int tileCount() {
        return tiles == null ? 0 : tiles.length;
    }

    /** Rounds toward zero to a multiple of the tile size: with 24, 50 gives 48. */
    public static int floorToTileAlt(int value) {
        return value / tileSize * tileSize;
    }

    /** Whether the cell under pixel (x, y) has every bit of flag set in tileFlags. */
    public static boolean checkRange(int x, int y, int flag) {
        int cell = y / tileSize * width + x / tileSize;
        return tileFlags != null && cell >= 0 && cell < tileFlags.length && (tileFlags[cell] & flag) == flag;
    }

    /** Draws tile number tile (its index in the strip) with its top-left corner at x, y. */
    public static void drawTile(GraphicsSurface g, int x, int y, int tile) {
        if (tileSet != null && tile >= 0) {
            g.drawRegion(tileSet, 0, tile * tileSize, tileSize, tileSize, 0, x, y, 0);
        }
    }

    public static void paintTiles(GraphicsSurface g) {
        frameCounter++;
        paint(g, false);
    }

    public static void paintLayers(GraphicsSurface g) {
        paint(g, true);
    }

    private static void paint(GraphicsSurface g, boolean upper) {
        if (!drawEnabled || tiles == null || width == 0) {
            return;
        }
        int firstColumn = Math.max(0, originX / tileSize);
        int firstRow = Math.max(0, originY / tileSize);
        int columns = (viewWidthTiles > 0 ? viewWidthTiles : width) + 1;
        for (int row = firstRow; row < height; row++) {
            for (int column = firstColumn; column < Math.min(width, firstColumn + columns); column++) {
                int cell = row * width + column;
                boolean isUpper = tileFlags != null && cell < tileFlags.length && tileFlags[cell] != 0;
                if (isUpper == upper && cell < tiles.length) {
                    drawTile(g, column * tileSize - originX, row * tileSize - originY + screenTop, tiles[cell] - 1);
                }
            }
        }
    }

    /** The first object of the loaded levels whose image (its type) is id, or null. */
    public static SpriteObject findItemById(int id) {
        SyncVector[] levels = GatedCalls.getLevelObjects();
        for (int level = 0; levels != null && level < levels.length; level++) {
            for (int i = 0; levels[level] != null && i < levels[level].size(); i++) {
                SpriteObject object = (SpriteObject) levels[level].elementAt(i);
                if (object.imageId == id) {
                    return object;
                }
            }
        }
        return null;
    }
}
