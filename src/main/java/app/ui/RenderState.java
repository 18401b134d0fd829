/*
 * Keeps the static drawing state of a tile-based level: the loaded tile and icon images, the
 * level's per-cell flag map, and small tests on the current tile type. loadLevelData reads a level
 * resource into the shared tile map, then loadLevel ORs group flags into each cell's entry of the
 * flag map. loadImages and loadIcons fetch the images that paintLayers and paintTiles draw over
 * the visible window of cells each frame. Many private getters return a field or null depending on
 * the sign of some class's guardValue(), so loading and drawing only go ahead when those values
 * fall the right way.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import app.access.guard.GuardedAccess2;
import app.access.guard.MapView;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

/**
 * All members are static, so the class works as one shared render context. Pixel coordinates
 * become cell indices by dividing by GatedCalls.getTileSize(), and cells are indexed row by row
 * with MapView.getMapColumns() cells per row.
 */
public final class RenderState {


    public static int offset9a = 0;


    public static int offset9b = 0;


    public static int offset9c = 0;


    public static int offset9d = 0;


    public static boolean isEditor = false;


    public static String[] levelNames;


    /**
     * Equals the 24-pixel cell width and height that the drawing calls below pass as literals.
     */
    public static byte cellSize = 24;


    public static int offset9e = 0;


    public static int offset9f = 0;


    public static int[][][] tileGroups1;


    public static int[][] tileGroups2;


    public static int offset9g = 0;


    public static int offset9h = 0;


    public static int[] offset9i;


    public static SyncVector fontB;


    public static SyncVector fontC;


    public static SyncVector fontA;


    public static int offset9j = 0;


    /**
     * Level whose tiles are in tileImages. Starting at -1 makes the first loadImages call reload,
     * unless FieldGuard.getLevel() itself returns -1.
     */
    private static int loadedLevel = -1;


    public static int offset9k = 0;


    public static int offset9l = 0;


    public static Image image1;


    public static int defaultTileValue = 0;


    public static int bubbleY;


    public static Image image2;


    private static Image image3;


    /**
     * Holds either a single strip image with the tiles stacked vertically, or 100 separate images
     * indexed by tile id. drawTile and drawTileSprite tell the two layouts apart by the array
     * length.
     */
    private static Image[] tileImages;


    private static Image image4;


    public static Image image5;


    private static Image image6;


    private static Image image7;


    public static String playerName;


    public static int lastLevel = -1;


    public static int pendingLevel = -1;


    public static byte lastState = -1;


    public static int pendingState = 0;


    /**
     * Tile ids that isInListedTiles accepts, read through getTileIds.
     */
    private static int[] doorTiles;


    public static byte lastMode = 0;


    public static int offset9n = 0;


    public static int offset9o = 0;


    
    /**
     * Each use passes a start index, a length and an int key to a decoding helper in another
     * class; for example index 3 with length 7 feeds the fontA name. The table is only read
     * through getStringTable.
     */
    private static final short[] stringTable = {(short)2570, (short)2619, (short)2611, (short)597, (short)618, (short)599, (short)582, (short)590, (short)609, (short)580, (short)840, (short)893, (short)843, (short)844, (short)844, (short)887, (short)842, (short)859, (short)851, (short)761, (short)699, (short)695, (short)703, (short)696, (short)671, (short)699, (short)695, (short)689, (short)691, (short)761, (short)699, (short)687, (short)642, (short)691, (short)686, (short)674, (short)675, (short)676, (short)691, (short)740, (short)690, (short)692, (short)697, (short)696, (short)689, (short)760, (short)678, (short)696, (short)689, (short)2346, (short)2323, (short)2366, (short)2358, (short)2361, (short)2367, (short)2344, (short)2262, (short)2203, (short)2206, (short)2262, (short)2197, (short)2192, (short)2206, (short)2193, (short)2189, (short)2263, (short)2185, (short)2199, (short)2206, (short)2001, (short)1930, (short)2001, (short)1452, (short)1465, (short)1446, (short)1528, (short)1510, (short)1519, (short)1125, (short)1935, (short)2622, (short)2661, (short)2622, (short)2426, (short)2657, (short)2623, (short)2593, (short)2600, (short)1303, (short)1356, (short)1303, (short)2259, (short)2189, (short)2195, (short)2202, (short)996, (short)959, (short)996, (short)2648, (short)2566, (short)2584, (short)2577, (short)2997, (short)3054, (short)2997, (short)2727, (short)964, (short)922, (short)900, (short)909, (short)2652, (short)2667, (short)2667, (short)2678, (short)2667, (short)2617, (short)2645, (short)2678, (short)2680, (short)2685, (short)2617, (short)2644, (short)2680, (short)2665, (short)2245, (short)2183, (short)2195, (short)2183, (short)2187, (short)2202, (short)2245, (short)821, (short)878, (short)845, (short)891, (short)878, (short)895, (short)872, (short)821, (short)877, (short)878, (short)892, (short)820, (short)874, (short)884, (short)893, (short)2902, (short)2829, (short)2862, (short)2840, (short)2829, (short)2844, (short)2827, (short)2902, (short)2829, (short)2830, (short)2829, (short)2847, (short)2903, (short)2825, (short)2839, (short)2846, (short)1874, (short)1801, (short)1834, (short)1820, (short)1801, (short)1816, (short)1807, (short)1874, (short)1802, (short)1801, (short)1806, (short)1875, (short)1805, (short)1811, (short)1818, (short)3015, (short)2972, (short)3007, (short)2953, (short)2972, (short)2957, (short)2970, (short)3015, (short)2975, (short)2972, (short)2971, (short)2982, (short)3014, (short)2968, (short)2950, (short)2959, (short)700, (short)743, (short)708, (short)754, (short)743, (short)758, (short)737, (short)700, (short)740, (short)743, (short)736, (short)733, (short)673, (short)701, (short)739, (short)765, (short)756};


    /**
     * Scratch value for the slanted draw in paintLayers; it is overwritten for every cell that has
     * flag 16.
     */
    private static int offsetX;


    private static int offsetY;


    /**
     * Sized by loadLevelData from what is still available in the level stream after the two header
     * shorts.
     */
    public static int[] levelCodes;

    static {
        playerName = QueryHelper.emptyString();
        // These loads run once, at class initialisation. loadBannerImage gives null unless
        // GuardedAccess2.guardValue() is positive, so image1 and image2 can stay null.
        fontC = new SyncVector(FieldGuard.decodeString(getStringTable(), 0, 3, 2684));
        fontA = new SyncVector(Accessors.xorToString(getStringTable(), 3, 7, 547));
        fontB = new SyncVector(FieldGuard.decodeString(getStringTable(), 10, 9, 830));
        image1 = loadBannerImage(FieldGuard.decodeString(getStringTable(), 19, 30, 726));
        new SyncVector(FieldGuards.xorToString(getStringTable(), 49, 7, 2396));
        // The last three ids are the same as the portal ids in isPortalTile.
        doorTiles = new int[]{21, 22, 23, 39, 40, 41};
        image2 = loadBannerImage(QueryHelper.xorToString(getStringTable(), 56, 13, 2297));
        bubbleY = 0;
    }


    
    public static int getLevelWidth() {
        return MapView.getLevelWidth();
    }

    
    public static int getTickCount() {
        return app.guard2.GuardedAccess.getTickCount();
    }

    /**
     * Returns false for tile types 54–57, 138 and 167, and true for every other type. Each
     * comparison calls getTileType again.
     */
    private static boolean isNormalTile() {
        if (GatedCalls.getTileType() != 54 && GatedCalls.getTileType() != 55 && GatedCalls.getTileType() != 56 && GatedCalls.getTileType() != 57 && GatedCalls.getTileType() != 138 && GatedCalls.getTileType() != 167) {
            return true;
        }
        return false;
    }

    
    /**
     * Returns true only for tile types 45, 46 and 48.
     */
    public static boolean isDoorTile() {
        if (!(GatedCalls.getTileType() != 45 && GatedCalls.getTileType() != 46 && GatedCalls.getTileType() != 48)) {
            return true;
        }
        return false;
    }

    
    /**
     * Returns true whenever CommandDispatcher.isOverrideActive() is set, whatever the tile.
     * Otherwise it returns true only if the current type is in the listed set.
     */
    public static boolean isBlockingTile() {
        if (!(!CommandDispatcher.isOverrideActive() && GatedCalls.getTileType() != 45 && GatedCalls.getTileType() != 46 && GatedCalls.getTileType() != 48 && GatedCalls.getTileType() != 51 && GatedCalls.getTileType() != 52 && GatedCalls.getTileType() != 103 && GatedCalls.getTileType() != 112 && GatedCalls.getTileType() != 113 && GatedCalls.getTileType() != 115 && GatedCalls.getTileType() != 117 && GatedCalls.getTileType() != 118 && GatedCalls.getTileType() != 119 && GatedCalls.getTileType() != 120 && GatedCalls.getTileType() != 121 && GatedCalls.getTileType() != 125 && GatedCalls.getTileType() != 129 && GatedCalls.getTileType() != 130)) {
            return true;
        }
        return false;
    }

    
    /**
     * Linear scan. It needs getTileIds to be non-null, which holds only while
     * app.guard2.GuardedAccess.guardValue() is negative.
     */
    public static boolean isInListedTiles() {
        for (int j = 0; j < getTileIds().length; j++) {
            if (GatedCalls.getTileType() == getTileIds()[j]) {
                return true;
            }
        }
        return false;
    }

    
    /**
     * Returns true only for tile types 39, 40 and 41.
     */
    public static boolean isPortalTile() {
        if (!(GatedCalls.getTileType() != 39 && GatedCalls.getTileType() != 40 && GatedCalls.getTileType() != 41)) {
            return true;
        }
        return false;
    }

    
    /**
     * Returns true only for tile types 51, 103, 112, 113, 129 and 130.
     */
    public static boolean isWallTile() {
        if (!(GatedCalls.getTileType() != 51 && GatedCalls.getTileType() != 103 && GatedCalls.getTileType() != 112 && GatedCalls.getTileType() != 113 && GatedCalls.getTileType() != 129 && GatedCalls.getTileType() != 130)) {
            return true;
        }
        return false;
    }

    
    public static void loadImages() {
        // Asks for garbage collection before the old tile images are replaced. Up to 100 new
        // images may be allocated below.
        QueryHelper.collectGarbage();
        int previousLevel;
        // When MapView.guardValue() is positive, previousLevel is forced to 0. In that case every
        // call reloads unless the current level is 0.
        if (MapView.guardValue() <= 0) {
            previousLevel = loadedLevel;
        } else {
            previousLevel = 0;
        }
        // tiles are only reloaded when the level changed
        if (previousLevel != FieldGuard.getLevel()) {
            // Tile-set types 5, 3 and 8 use loadTileImage. Side 1 gets one strip image, and other
            // sides get 100 images. Their file numbers run from 1 (j + 1) while the array index
            // runs from 0.
            if (Accessors.getTileSetType() == 5 || Accessors.getTileSetType() == 3 || Accessors.getTileSetType() == 8) {
                if (FieldAccessors.getSide() == 1) {
                    Image[] images = new Image[1];
                    tileImages = images;
                    images[0] = loadTileImage(AccessHelper.asString(ScreenUtil.append(FieldGuard.appendInt(ScreenUtil.append(new StringBuffer(), QueryHelper.xorToString(getStringTable(), 95, 3, 971)), FieldGuard.getLevel()), Accessors.xorToString(getStringTable(), 98, 4, 2678))));
                } else {
                    tileImages = new Image[100];
                    for (int j = 0; j < getTileImages().length; j++) {
                        getTileImages()[j] = loadTileImage(AccessHelper.asString(ScreenUtil.append(FieldGuard.appendInt(ScreenUtil.append(FieldGuard.appendInt(ScreenUtil.append(new StringBuffer(), FieldGuards.xorToString(getStringTable(), 102, 3, 2970)), FieldGuard.getLevel()), FieldGuard.decodeString(getStringTable(), 105, 1, 2696)), j + 1), FieldAccessors.xorToString(getStringTable(), 106, 4, 1002))));
                    }
                }
            } else if (loadIconImage(AccessHelper.asString(ScreenUtil.append(FieldGuard.appendInt(ScreenUtil.append(new StringBuffer(), AccessHelper.readXorChars(getStringTable(), 69, 3, 2046)), FieldGuard.getLevel()), FieldGuard.decodeString(getStringTable(), 72, 6, 1416)))) != null) {
                CommandDispatcher.assignLevelImage(AccessHelper.asString(FieldGuard.appendInt(ScreenUtil.append(FieldGuard.appendInt(ScreenUtil.append(new StringBuffer(), FieldGuard.decodeString(getStringTable(), 78, 1, 1053)), FieldAccessors.getSide()), MenuStrings.decodeShorts(getStringTable(), 79, 1, 2043)), FieldGuard.getLevel())));
                tileImages = new Image[100];
                for (int j = 0; j < getTileImages().length; j++) {
                    getTileImages()[j] = loadIconImage(AccessHelper.asString(ScreenUtil.append(FieldGuard.appendInt(ScreenUtil.append(FieldGuard.appendInt(ScreenUtil.append(new StringBuffer(), FieldGuard.decodeString(getStringTable(), 80, 3, 2577)), FieldGuard.getLevel()), QueryHelper.xorToString(getStringTable(), 83, 1, 2398)), j + 1), QueryHelper.xorToString(getStringTable(), 84, 4, 2639))));
                }
            } else {
                // Fallback single strip. If it also fails to load, tileImages keeps the previous
                // level's images.
                Image defaultImage = loadIconImage(AccessHelper.asString(ScreenUtil.append(FieldGuard.appendInt(ScreenUtil.append(new StringBuffer(), FieldGuard.decodeString(getStringTable(), 88, 3, 1336)), FieldGuard.getLevel()), Accessors.xorToString(getStringTable(), 91, 4, 2301))));
                if (defaultImage != null) {
                    tileImages = new Image[]{defaultImage};
                }
            }
            // Recorded even when the fallback image was null. Because of this, a failed load is
            // not retried until the level changes.
            loadedLevel = FieldGuard.getLevel();
        }
    }

    /**
     * Each icon is loaded only while its getter reports null. getIconK returns null whenever
     * GuardedAccessors.guardValue() is at most 0, so in that case image4 is reloaded on every
     * call.
     */
    public static final void loadIcons() {
        if (getIconK() == null) {
            image4 = loadIconImage(app.guard2.GuardedAccess.xorToString(getStringTable(), 131, 15, 794));
        }
        if (getIconA() == null) {
            image3 = loadIconImage(QueryHelper.xorToString(getStringTable(), 146, 16, 2937));
        }
        // Tests app.guard2.GuardedAccess.getSurfaceImage() rather than image5 itself. paintTiles
        // draws that same getter's image.
        if (app.guard2.GuardedAccess.getSurfaceImage() == null) {
            image5 = loadIconImage(FieldGuards.xorToString(getStringTable(), 162, 15, 1917));
        }
        if (getIconM() == null) {
            image6 = loadIconImage(CommandDispatcher.xorChars(getStringTable(), 177, 16, 3048));
        }
        if (getIconB() == null) {
            image7 = loadIconImage(FieldGuards.xorToString(getStringTable(), 193, 17, 659));
        }
        QueryHelper.collectGarbage();
    }

    
    /**
     * Compares the current tile type with the kind of the current slot. With no slot the result is
     * false.
     */
    public static boolean isAtExit() {
        if (ScreenUtil.getCurrentSlot() != null) {
            int tileType = GatedCalls.getTileType();
            Slot slot = ScreenUtil.getCurrentSlot();
            short kind;
            // If QueryHelper.guardValue() is positive, kind is 0, and the method is true only when
            // the tile type is 0.
            if (QueryHelper.guardValue() <= 0) {
                kind = slot.kind;
            } else {
                kind = 0;
            }
            return (tileType == kind);
        }
        return false;
    }

    /**
     * These getters return the field only when the named class's guardValue() has the tested sign,
     * and null otherwise. Callers that draw or index the result rely on that sign.
     */
    private static short[] getStringTable() {
        return GuardedAccess.guardValue() < 0 ? stringTable : null;
    }

    private static Image getIconA() {
        return CommandDispatcher.guardValue() >= 0 ? image3 : null;
    }

    private static Image getIconB() {
        return GuardedAccess.guardValue() < 0 ? image7 : null;
    }

    /**
     * Requires both QueryHelper.guardValue() to be at most 0 and the current tile type to be a
     * normal one.
     */
    private static boolean isEncounterSet() {
        return (QueryHelper.guardValue() <= 0 && isNormalTile());
    }

    /**
     * Inverted compared with the other getters: image4 is returned only when
     * GuardedAccessors.guardValue() is positive.
     */
    private static Image getIconK() {
        return GuardedAccessors.guardValue() <= 0 ? null : image4;
    }

    private static Image[] getTileImages() {
        return FieldGuard.guardValue() <= 0 ? tileImages : null;
    }

    private static Image getIconM() {
        return FieldAccessors.guardValue() <= 0 ? image6 : null;
    }

    private static int[] getTileIds() {
        return app.guard2.GuardedAccess.guardValue() < 0 ? doorTiles : null;
    }

    // bit 9 of a cell's flags
    public static final void setTileFlag(int x, int y) {
        QueryHelper.getTileFlagMap()[y / GatedCalls.getTileSize() * MapView.getMapColumns() + x / GatedCalls.getTileSize()] |= 1 << 9;
    }

    /**
     * Same index as setTileFlag. Only bit 9 is cleared, and the other flags of the cell are kept.
     */
    public static final void clearTileFlag(int x, int y) {
        QueryHelper.getTileFlagMap()[y / GatedCalls.getTileSize() * MapView.getMapColumns() + x / GatedCalls.getTileSize()] &= ~(1 << 9);
    }

    /**
     * Takes cell coordinates, not pixels. An out-of-range index is caught and turned into 1000.
     */
    public static final int getTileValue(int x, int y) {
        try {
            return QueryHelper.getTileFlagMap()[y * MapView.getMapColumns() + x];
        } catch (Exception e) {
            return 1000;
        }
    }

    /**
     * Pixel version of getTileValue. The 1000 returned off the map has the 8, 32, 64, 128, 256 and
     * 512 bits set, so flag tests on that result see those flags as present.
     */
    public static final int getTileFlags(int x, int y) {
        try {
            return QueryHelper.getTileFlagMap()[y / GatedCalls.getTileSize() * MapView.getMapColumns() + x / GatedCalls.getTileSize()];
        } catch (Exception e) {
            return 1000;
        }
    }

    
    /**
     * Walks the visible columns j and rows m and draws an animated overlay on every cell with flag
     * 64. It may also start a coloured bubble effect through SpriteGroup. Any exception is
     * swallowed, which ends the rest of this frame's overlay drawing without notice.
     */
    public static final void paintTiles(GraphicsSurface g) {
        if (QueryHelper.isPaintSuspended()) {
            return;
        }
        try {
            for (int j = FieldAccessors.getFirstVisibleColumn(); j < MapView.getLastVisibleColumn(); j++) {
                for (int m = AccessHelper.getFirstVisibleRow(); m < FieldGuard.getLastVisibleRow(); m++) {

                    if ((FieldGuards.getLevelTileValue(j, m) & 64) == 64) {
                        Image tempImage;
                        // The overlay image depends on the level: level 5 uses image6, level 8
                        // uses image7, and any other level uses the surface image.
                        if (FieldGuard.getLevel() == 5) {
                            tempImage = getIconM();
                        } else if (FieldGuard.getLevel() == 8) {
                            tempImage = getIconB();
                        } else {
                            tempImage = app.guard2.GuardedAccess.getSurfaceImage();
                        }

                        if (!isEncounterSet()) {
                            // When isEncounterSet is false, the first frame is also drawn 1 and 3
                            // pixels above the cell before the animated frame.
                            drawImageCells(g, tempImage, 0, 0, 24, 24, 0, j * GatedCalls.getTileSize(), GatedCalls.getTileSize() * m - 1, 0);
                            drawImageCells(g, tempImage, 0, 0, 24, 24, 0, j * GatedCalls.getTileSize(), GatedCalls.getTileSize() * m - 3, 0);
                        }
                        // two animation frames, switching every four ticks
                        drawImageCells(g, tempImage, 0, (Accessors.getY() % 8 >> 2) * 24, 24, 24, 0, j * GatedCalls.getTileSize(), GatedCalls.getTileSize() * m - 12, 0);

                        // The bubble position and colour follow the last qualifying cell in scan
                        // order. The colour defaults to 0xFFFFFF (white), and overview 19 gives
                        // 0xFF0000 (red).
                        if (QueryHelper.getBubbleTimer() == 0 && isEncounterSet()) {
                            bubbleY = GatedCalls.getTileSize() * m - 12;
                            int color = 16777215;
                            if (QueryHelper.getOverview() == 2) {
                                color = 10871287;
                            } else if (QueryHelper.getOverview() == 4) {
                                color = 8111470;
                            } else if (QueryHelper.getOverview() == 7) {
                                color = 5693125;
                            } else if (QueryHelper.getOverview() == 19) {
                                color = 16711680;
                            }
                            int bubbleTimer = QueryHelper.getBubbleTimer();
                            if (Accessors.hashConst() <= 0) {
                                // The spawn count is the bubble timer plus 15. Since this branch
                                // needs the timer to be 0, the count here is always 15.
                                SpriteGroup.spawnAt(color, bubbleTimer + 15);
                            }
                        }
                    }
                }
            }
            if (QueryHelper.guardValue() <= 0) {
                // Drawn once after the cell loop, and skipped if the loop threw.
                SpriteGroup.paintBonusRow(g);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Paints the tile layer over the visible window. Here y walks the visible columns and x walks
     * the rows, the reverse of the usual naming. The outermost columns are handled after the main
     * loop, and any exception ends the frame silently.
     */
    public static final void paintLayers(GraphicsSurface g) {
        try {
            if (Accessors.isLayerHidden()) {
                return;
            }
            FieldGuards.beginTilePaint();
            ScreenUtil.paintBackground(g, 1);
            for (int y = FieldAccessors.getFirstVisibleColumn(); y < MapView.getLastVisibleColumn(); y++) {
                for (int x = AccessHelper.getFirstVisibleRow(); x < FieldGuard.getLastVisibleRow(); x++) {
                    // the outermost columns are painted separately below
                    if (y != 0 && y != MapView.getMapColumns() - 1) {
                        // The tile map stores 1-based ids, so 0 (an empty cell) becomes -1 here.
                        int tile = AccessHelper.getTileMap()[MapView.getMapColumns() * x + y] - 1;
                        // Flag 256 hides the cell completely. After that, flags 32 and 128 take
                        // priority over every other drawing rule.
                        if ((FieldGuards.getLevelTileValue(y, x) & 256) != 256) {
                            if ((FieldGuards.getLevelTileValue(y, x) & 32) == 32) {
                                // Four frames, each shown for two ticks: getY() % 8 >> 1 runs
                                // 0..3, which gives source rows 0, 24, 48 and 72.
                                drawImageCells(g, getIconK(), 0, (Accessors.getY() % 8 >> 1) * 24, 24, 24, 0, y * GatedCalls.getTileSize(), x * GatedCalls.getTileSize(), 0);
                            } else if ((FieldGuards.getLevelTileValue(y, x) & 128) == 128) {
                                drawImageCells(g, getIconA(), 0, (Accessors.getY() % 8 >> 1) * 24, 24, 24, 0, y * GatedCalls.getTileSize(), x * GatedCalls.getTileSize(), 0);
                            } else if (FieldGuard.getLevel() != 13 || tile == -1) {
                                // On level 2, a flag-512 tile is drawn at its row and again one
                                // pixel lower. This happens before and apart from the flag checks
                                // below.
                                if (FieldGuard.getLevel() == 2 && (FieldGuards.getLevelTileValue(y, x) & 512) == 512 && tile != -1) {
                                    drawSprite(g, tile, GatedCalls.getTileSize() * y, GatedCalls.getTileSize() * x, 24);
                                    drawSprite(g, tile, GatedCalls.getTileSize() * y, GatedCalls.getTileSize() * x + 1, 24);
                                }
                                if ((FieldGuards.getLevelTileValue(y, x) & 16) == 16) {
                                    // Flag 16 draws the tile with a sideways shift. With a tile
                                    // size of 24, column 5, scroll 30 and tile offset 0: offsetX =
                                    // 90, offsetY = 90*22/24 = 82, and the tile is drawn at x 112
                                    // instead of 120.
                                    offsetX = GatedCalls.getTileSize() * y - MapView.getScrollX() - GuardedAccess2.getTileOffset();
                                    byte gridSize = GatedCalls.getTileSize();
                                    int shiftedX;
                                    // The shift applies only when GuardedAccessors.guardValue() is
                                    // positive and QueryHelper.guardValue() is negative. Otherwise
                                    // drawX is 0 and the tile is drawn at the scroll position.
                                    if (GuardedAccessors.guardValue() > 0) {
                                        shiftedX = offsetX;
                                    } else {
                                        shiftedX = 0;
                                    }
                                    offsetY = shiftedX * (gridSize - 2) / GatedCalls.getTileSize() + GuardedAccess2.getTileOffset();
                                    int drawX;
                                    if (QueryHelper.guardValue() < 0) {
                                        drawX = offsetY;
                                    } else {
                                        drawX = 0;
                                    }
                                    drawSprite(g, tile, drawX + MapView.getScrollX(), GatedCalls.getTileSize() * x, 24);
                                } else if ((FieldGuards.getLevelTileValue(y, x) & 512) == 512) {
                                    if (tile != -1) {
                                        drawSprite(g, tile, GatedCalls.getTileSize() * y, GatedCalls.getTileSize() * x, 24);
                                        drawSprite(g, tile, GatedCalls.getTileSize() * y, GatedCalls.getTileSize() * x + 1, 24);
                                    }
                                } else if (tile != -1) {
                                    // Plain tiles are drawn by AccessHelper.drawBox, which
                                    // receives cell coordinates rather than pixels.
                                    AccessHelper.drawBox(g, tile, y, x);
                                }
                            }
                        }
                    }
                }
            }
            // While less than one 24-pixel cell has been scrolled, column 0 is painted using the
            // tile of column 1.
            if (MapView.getScrollX() < 24) {
                for (int x = AccessHelper.getFirstVisibleRow(); x < FieldGuard.getLastVisibleRow(); x++) {
                    int tile = AccessHelper.getTileMap()[MapView.getMapColumns() * x + 1] - 1;
                    if (tile != -1) {
                        AccessHelper.drawBox(g, tile, 0, x);
                    }
                }
            }
            // Past the maximum scroll, the last column is painted using the tile of the column
            // before it (getMapColumns() - 2), drawn one column to the right.
            if (MapView.getScrollX() > FieldGuards.getMaxScrollX()) {
                int y = MapView.getMapColumns() - 2;
                for (int x = AccessHelper.getFirstVisibleRow(); x < FieldGuard.getLastVisibleRow(); x++) {
                    int tile = AccessHelper.getTileMap()[MapView.getMapColumns() * x + y] - 1;
                    if (tile != -1) {
                        AccessHelper.drawBox(g, tile, y + 1, x);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    
    /**
     * Four ids and several current tile types (54–59 and 103) are never counted as overused. For
     * everything else, the sprites of type tileId are counted, and the result is true at three or
     * more.
     */
    public static boolean isOverusedTile(int tileId) {
        if (tileId != 156 && tileId != 330 && tileId != 345 && tileId != 334 && GatedCalls.getTileType() != 54 && GatedCalls.getTileType() != 55 && GatedCalls.getTileType() != 56 && GatedCalls.getTileType() != 57 && GatedCalls.getTileType() != 58 && GatedCalls.getTileType() != 59 && GatedCalls.getTileType() != 103) {
            int m = 0;
            for (int j = 0; j < Accessors.sizeOf(FieldGuards.getSprites()); j++) {
                if (GatedCalls.getTypeId((SpriteObject) GatedCalls.elementAt2(FieldGuards.getSprites(), j)) == tileId) {
                    m++;
                }
            }
            if (m > 2) {
                return true;
            }
        }
        return false;
    }

    
    public static void loadLevel(int level) {
        // Pixel height and width of the map: rows times tile size, and columns times tile size.
        offset9n = GuardedAccess.getMapRows() * GatedCalls.getTileSize();
        offset9o = MapView.getMapColumns() * GatedCalls.getTileSize();
        // Callers pass a 1-based level. This turns it into the 0-based index used for
        // getFlagGroups() and tileGroups1.
        level--;
        try {
            // give every cell the flags of the groups its tile id belongs to
            for (int m = 0; m < MapView.getMapColumns() * GuardedAccess.getMapRows(); m++) {
                for (int j = 0; j < GatedCalls.getFlagGroups()[level].length; j++) {
                    int[][][] groups;
                    if (FieldGuard.guardValue() < 0) {
                        groups = tileGroups1;
                    } else {
                        groups = null;
                    }
                    int[] groupTiles = groups[level][j];
                    int flag = GatedCalls.getFlagGroups()[level][j];
                    for (int k = 0; k < groupTiles.length; k++) {
                        if (AccessHelper.getTileMap()[m] == groupTiles[k]) {
                            QueryHelper.getTileFlagMap()[m] |= flag;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e2) {
            // On any failure the decoded message goes to standard output, the exception is
            // reported, and the midlet is notified. The flag map may be left partly filled.
            Accessors.printLine(QueryHelper.stdOut(), Accessors.xorToString(getStringTable(), 110, 14, 2585));
            FieldGuard.reportError(e2);
            GuardedAccessors.notifyMidlet(GuardedAccess.getMidlet());
        }
    }

    
    /**
     * Returns the first item whose type id matches, or null when none does.
     */
    public static SpriteObject findItemById(int itemType) {
        for (int m = 0; m < Accessors.sizeOf(Accessors.getItems()); m++) {
            SpriteObject item = (SpriteObject) GatedCalls.elementAt2(Accessors.getItems(), m);
            if (GatedCalls.getTypeId(item) == itemType) {
                return item;
            }
        }
        return null;
    }

    
    public static void loadLevelData(int level) throws IOException {
        // The resource name is a decoded prefix followed by the level number as given; it is not
        // decremented as it is in loadLevel.
        DataInputStream dis = new DataInputStream(MapView.openResource(AccessHelper.asString(FieldGuard.appendInt(ScreenUtil.append(new StringBuffer(), FieldGuards.xorToString(getStringTable(), 124, 7, 2282)), level))));
        try {
            // The char casts read the shorts as unsigned values, 0 to 65535.
            offset9h = (char) GuardedAccess2.readShort(dis);
            offset9g = (char) GuardedAccess2.readShort(dis);
            levelCodes = new int[app.guard2.GuardedAccess.available2(dis)];
            // One unsigned short per cell, in row-major order. The existing tile map must already hold
            // getMapColumns() * getMapRows() entries.
            for (int m = 0; m < MapView.getMapColumns() * GuardedAccess.getMapRows(); m++) {
                AccessHelper.getTileMap()[m] = (char) GuardedAccess2.readShort(dis);
            }
            offset9i = new int[AccessHelper.getTileMap().length];
        } finally {
            dis.close();
        }
    }

    /**
     * Snaps x to the start of its grid cell.
     */
    public static final int floorToTile(int x) {
        // Truncating division: with a tile size of 24, 50 gives 48, but -5 gives 0 rather than
        // -24.
        return (x / GatedCalls.getTileSize()) * GatedCalls.getTileSize();
    }

    /**
     * Same computation as floorToTile.
     */
    public static final int floorToTileAlt(int x) {
        return (x / GatedCalls.getTileSize()) * GatedCalls.getTileSize();
    }

    /**
     * The three loaders return null instead of loading when their guardValue() test fails. Callers
     * treat null as "not loaded".
     */
    private static Image loadTileImage(Object imagePath) {
        return GatedCalls.guardValue() < 0 ? ImageHelper.loadDiagImage((String) imagePath) : null;
    }

    private static Image loadBannerImage(Object imagePath) {
        return GuardedAccess2.guardValue() > 0 ? ImageHelper.loadImage((String) imagePath) : null;
    }

    private static Image loadIconImage(Object packagedImagePath) {
        return QueryHelper.guardValue() <= 0 ? ImageHelper.loadImageFromArchive((String) packagedImagePath) : null;
    }

    
    /**
     * x and y are cell coordinates. In the strip layout the source row is tileId times the tile
     * size. A tile id beyond the array raises an exception, which is caught, and nothing is drawn.
     */
    public static void drawTile(GraphicsSurface g, int tileId, int x, int y) {
        try {
            if (getTileImages() != null) {
                if (getTileImages().length != 1) {
                    drawImage(g, getTileImages()[tileId], GatedCalls.getTileSize() * x, GatedCalls.getTileSize() * y, 0);
                } else {
                    drawImageCells(g, getTileImages()[0], 0, tileId * GatedCalls.getTileSize(), GatedCalls.getTileSize(), GatedCalls.getTileSize(), 0, x * GatedCalls.getTileSize(), y * GatedCalls.getTileSize(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same as drawTile, but x and y are already pixels, and the strip offset uses a fixed 24
     * instead of the tile size.
     */
    private static void drawTileSprite(GraphicsSurface g, int tileId, int x, int y) {
        try {
            if (getTileImages() != null) {
                if (getTileImages().length == 1) {
                    drawImageCells(g, getTileImages()[0], 0, tileId * 24, 24, 24, 0, x, y, 0);
                } else {
                    drawImage(g, getTileImages()[tileId], x, y, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The mask argument is not used. Drawing happens only while FieldGuard.guardValue() is at most
     * 0.
     */
    private static void drawSprite(GraphicsSurface g, int spriteKey, int x, int y, int mask) {
        if (FieldGuard.guardValue() <= 0) {
            drawTileSprite(g, spriteKey, x, y);
        }
    }

    
    /**
     * Pixel coordinates, like getTileFlags. All bits of flag must be set, so a flag of 0 is true
     * for any cell on the map. Off-map positions give false.
     */
    public static final boolean hasTileFlag(int x, int y, int flag) {
        try {
            if ((QueryHelper.getTileFlagMap()[y / GatedCalls.getTileSize() * MapView.getMapColumns() + x / GatedCalls.getTileSize()] & flag) == flag) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Draws only while MapView.guardValue() is negative. The anchor argument is not forwarded; 0
     * is passed in its place.
     */
    private static void drawImage(GraphicsSurface g, Object img, int x, int y, int anchor) {
        if (MapView.guardValue() < 0) {
            g.drawImageAt((Image) img, x, y, 0);
        }
    }

    /**
     * Draws only while GuardedAccessors.guardValue() is positive. startX, value5 and anchor are
     * not forwarded; 0 is passed in their places, so the source column is always 0.
     */
    private static void drawImageCells(GraphicsSurface g, Object img, int startX, int startY, int cellWidth, int cellHeight, int value5, int x5, int y5, int anchor) {
        if (GuardedAccessors.guardValue() > 0) {
            g.drawImageSection((Image) img, 0, startY, cellWidth, cellHeight, 0, x5, y5, 0);
        }
    }

}
