/*
 * Loads sprite and tile images and draws them onto a CanvasHelper. The static initializer builds
 * levelData, and the constructor (reached through initialize) reads the per-id tile table from an
 * inflated resource into tileInfo. loadSprite fills ErrorLog.getSprites() by trying resource paths
 * in turn, and falls back to an AnimatedSprite around the image made by createBlankImage, so
 * createBlankImage has to run before any fallback is needed. The two region-drawing methods choose
 * between the whole sprite image, a sub-rectangle of a shared image described by a tile-table row,
 * or the sprite's own rendering. updateSpriteCache periodically clears sprite slots that no rule
 * still refers to.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class SpriteLoader {

    /**
     * Source for every decodeRange call, each of which passes an offset, a length and a key. The
     * slices used here run back to back: 0+5, 5+13, 18+13 and so on up to 104+8.
     */
    private static final short[] packedTable = new short[] {1734, 1787, 1749, 1737, 1731, 2817, 2887, 2883, 2889, 2817, 2924, 2887, 2889, 2846, 2816, 2910, 2880, 2889, 2476, 2538, 2542, 2532, 2476, 2497, 2538, 2532, 2482, 2477, 2547, 2541, 2532, 2292, 2226, 2230, 2236, 2292, 2201, 2226, 2236, 2281, 2293, 2219, 2229, 2236, 2258, 2196, 2192, 2202, 2258, 2239, 2196, 2202, 2254, 2259, 2189, 2195, 2202, 737, 669, 675, 687, 674, 674, 647, 675, 687, 681, 683, 737, 669, 675, 687, 674, 674, 2043, 1957, 1979, 1970, 743, 667, 677, 681, 676, 676, 641, 677, 681, 687, 685, 743, 667, 677, 681, 676, 676, 627, 557, 563, 570, 520, 566, 570, 567, 567, 3279, 3283, 3294, 3304, 3308, 3296, 3302, 3300};
    /**
     * Becomes the size of spriteCache when updateSpriteCache reallocates it and
     * ArrayUtil.getSize() is not positive.
     */
    public static short spriteCount;
    public static BoundedVector levelData;
    public static byte[] rawBytes;
    public static Image[] tileImages;
    public static AnimatedSprite[] spriteCache;
    /**
     * Counts non-null sprites across updateSpriteCache passes; it restarts at 1 whenever
     * ErrorLog.getGateHash() is positive.
     */
    private static int loadCounter;
    /**
     * One row of five ints per id: column 0 selects an entry of ErrorLog.getImages(), and columns
     * 1 to 4 reach drawImage as source x, source y, width and height.
     */
    public static int[][] tileInfo;
    private static Image blankImage;

    static  {
        // levelData is built only when guardedHashCode() is non-negative; otherwise it stays null.
        GuardedAccessors.guardInit(50);
        if (GuardedAccessors.guardedHashCode() >= 0) {
            levelData = new BoundedVector(GameAccessor.decodeRange(getPackedTable(), 0, 5, 1712));
            blankImage = null;
        }
    }

    /**
     * The tile table is read only when the gate hash is zero or negative.
     */
    public SpriteLoader() {
        if (ErrorLog.getGateHash() <= 0) {
            loadLevelData();
        }
    }

    public static void loadTileImages() {
        if (ErrorLog.getImages() == null) {
            // The four resource names come from consecutive 13-element slices of the packed table.
            tileImages = new Image[] {loadImageResource(BitWriter.decodeRange(getPackedTable(), 5, 13, 2862)), loadImageResource(GuardedAccessors.decodeRange(getPackedTable(), 18, 13, 2435)), loadImageResource(ArrayUtil.decodeRange(getPackedTable(), 31, 13, 2267)), loadImageResource(ArrayUtil.decodeRange(getPackedTable(), 44, 13, 2301))};
            AppContext.refresh();
        }
    }

    /**
     * In display mode 1 one path is tried, and a miss ends at once in the blank fallback. Other
     * modes try an image path first, then inflated raw bytes from a mode-prefixed path; every
     * failure reaches the fallback at the end.
     */
    public static void loadSprite(int id) {
        Image img;
        byte[] data;
        Image img2;
        if (AppContext.getDisplayMode() == 1) {
            // The path is the decoded prefix, then the numeric id, then the decoded suffix.
            Object path = StateAccessors.buildPath(GameAccessor.appendString(AppContext.appendIndex(new StringBuffer(AppContext.decodeRange(getPackedTable(), 57, 17, 718)), id), BitWriter.decodeRange(getPackedTable(), 74, 4, 2005)));
            img = loadImage(path);
            if (img == null) {
                ErrorLog.getSprites()[id] = new AnimatedSprite(getBlankImage(), id);
                StateAccessors.recordMissing(AppContext.getFallbackValue(), id);
                return;
            }

            ErrorLog.getSprites()[id] = new AnimatedSprite(img, id);
            return;
        }

        img = loadImage(StateAccessors.buildPath(GameAccessor.appendString(AppContext.appendIndex(new StringBuffer(GuardedAccessors.decodeRange(getPackedTable(), 78, 17, 712)), id), GameAccessor.decodeRange(getPackedTable(), 95, 4, 605))));
        if (img != null) {
            ErrorLog.getSprites()[id] = new AnimatedSprite(img, id);
            return;
        }

        // The order differs from the earlier paths: mode prefix, then a decoded string, then the
        // id appended last.
        data = BitWriter.inflate(StateAccessors.buildPath(AppContext.appendIndex(GameAccessor.appendString(new StringBuffer(AppContext.modePrefix(AppContext.getDisplayMode())), GameAccessor.decodeRange(getPackedTable(), 99, 5, 603)), id)));
        if (data != null) {
            label242:
            {
                // the packed data is rejected when its size does not match the expected table entry
                if (GameAccessor.getSizeTable() != null) {
                    // For example, 300 bytes give 300 % 127 = 46, so sizeTable[id] must be 46 or
                    // the bytes are skipped. A null size table skips this check.
                    if ((data.length % 127) != GameAccessor.getSizeTable()[id]) {
                        break label242;
                    }

                }

                try {
                    // createImage throws on bytes it cannot decode; the catch turns that into null
                    // so the fallback below runs.
                    img2 = StateAccessors.hashKey() > 0 ? Image.createImage(data, 0, data.length) : null;
                } catch (RuntimeException e) {
                    img2 = null;
                }
                if (img2 != null) {
                    ErrorLog.getSprites()[id] = new AnimatedSprite(img2, id);
                    return;
                }

            }

        }

        // Reached when every attempt failed; recordMissing notes the id.
        ErrorLog.getSprites()[id] = new AnimatedSprite(getBlankImage(), id);
        StateAccessors.recordMissing(AppContext.getFallbackValue(), id);
    }

    public static void drawSprite(CanvasHelper canvas, int id, int x, int y, int anchor) {
        // Draws with transform 0.
        GameAccessor.drawSpriteRaw(canvas, id, x, y, 0, anchor);
    }

    /**
     * Whatever their names, the last four parameters reach drawImage as transform, destination x,
     * destination y and anchor, in that order.
     */
    public static void drawSpriteRegion(CanvasHelper canvas, int id, int sx, int sy, int sw, int sh) {
        Image img;
        AnimatedSprite sprite;
        Image img2;
        Image img3;
        // With no shared images the whole sprite image is drawn. Width is used only when the gate
        // hash is negative and height only when the scale is positive; otherwise each is 0.
        if (ErrorLog.getImages() == null) {
            sprite = ErrorLog.getSprites()[id];
            if (sprite != null) {
                img = ErrorLog.getSpriteImage(sprite);
                img2 = ErrorLog.getSpriteImage(sprite);
                int val = 0;
                if (ErrorLog.getGateHash() < 0) {
                    val = CanvasHelper.getScaledImageWidth(img2);
                }

                Image inner = ErrorLog.getSpriteImage(sprite);
                int val2 = 0;
                if (AppContext.getScale() > 0) {
                    val2 = CanvasHelper.getScaledImageHeight(inner);
                }

                drawImage(canvas, img, 0, 0, val, val2, sw, sx, sy, sh);
                return;
            }

            ErrorLog.logMissing(id);
            return;
        }

        if (GuardedAccessors.getTileInfo() != null) {
            // The row is unusable if id is past the table, the row is null, or any coordinate is
            // 256 or more. For example, {0,10,20,300,16} fails on width 300, so the sprite renders
            // itself.
            if (id >= GuardedAccessors.getTileInfo().length || GuardedAccessors.getTileInfo()[id] == null || GuardedAccessors.getTileInfo()[id][1] >= 256 || GuardedAccessors.getTileInfo()[id][3] >= 256 || GuardedAccessors.getTileInfo()[id][2] >= 256 || GuardedAccessors.getTileInfo()[id][4] >= 256) {
                sprite = ErrorLog.getSprites()[id];
                if (sprite == null) {
                    ErrorLog.logMissing(id);
                    return;
                }

                ErrorLog.renderSprite(sprite, canvas, sw, sx, sy, sh);
                return;
            }

            // Column value 4, or an empty image slot, also falls back to the sprite's own
            // rendering.
            if (GuardedAccessors.getTileInfo()[id][0] != 4 && ErrorLog.getImages()[GuardedAccessors.getTileInfo()[id][0]] != null) {
                img3 = ErrorLog.getImages()[GuardedAccessors.getTileInfo()[id][0]];
                drawImage(canvas, img3, GuardedAccessors.getTileInfo()[id][1], GuardedAccessors.getTileInfo()[id][2], GuardedAccessors.getTileInfo()[id][3], GuardedAccessors.getTileInfo()[id][4], sw, sx, sy, sh);
                return;
            }

            sprite = ErrorLog.getSprites()[id];
            if (sprite == null) {
                ErrorLog.logMissing(id);
                return;
            }

            ErrorLog.renderSprite(sprite, canvas, sw, sx, sy, sh);
            return;
        }

        // With neither shared images nor a tile table, drawing happens only when the two states
        // differ; otherwise nothing is drawn and nothing is logged.
        if (GuardedAccessors.getAppState() != AppContext.getCurrentState()) {
            sprite = ErrorLog.getSprites()[id];
            if (sprite != null) {
                ErrorLog.renderSprite(sprite, canvas, sw, sx, sy, sh);
                return;
            }

            ErrorLog.logMissing(id);
        }
    }

    /**
     * Frames are stacked vertically, so the source y is frame * frameH. For example, frame 2 with
     * frameH 16 gives 32, or 72 when the tile row's y is 40.
     */
    public static void drawSpriteFrame(CanvasHelper canvas, int id, int frame, int x, int y, int frameW, int frameH, int transform, int anchor) {
        AnimatedSprite sprite;
        Image img;
        Image img2;
        if (ErrorLog.getImages() == null) {
            sprite = ErrorLog.getSprites()[id];
            if (sprite != null) {
                img = ErrorLog.getSpriteImage(sprite);
                drawImage(canvas, img, 0, frame * frameH, frameW, frameH, transform, x, y, anchor);
                return;
            }

            ErrorLog.logMissing(id);
            return;
        }

        if (GuardedAccessors.getTileInfo() != null) {
            if (id >= GuardedAccessors.getTileInfo().length || GuardedAccessors.getTileInfo()[id] == null || GuardedAccessors.getTileInfo()[id][1] >= 256 || GuardedAccessors.getTileInfo()[id][3] >= 256 || GuardedAccessors.getTileInfo()[id][2] >= 256 || GuardedAccessors.getTileInfo()[id][4] >= 256) {
                sprite = ErrorLog.getSprites()[id];
                if (sprite == null) {
                    ErrorLog.logMissing(id);
                    return;
                }

                GuardedAccessors.renderFrame(sprite, canvas, transform, frame, x, y, frameW, frameH, anchor);
                return;
            }

            if (GuardedAccessors.getTileInfo()[id][0] != 4 && ErrorLog.getImages()[GuardedAccessors.getTileInfo()[id][0]] != null) {
                img2 = ErrorLog.getImages()[GuardedAccessors.getTileInfo()[id][0]];
                drawImage(canvas, img2, GuardedAccessors.getTileInfo()[id][1], GuardedAccessors.getTileInfo()[id][2] + frame * frameH, frameW, frameH, transform, x, y, anchor);
                return;
            }

            sprite = ErrorLog.getSprites()[id];
            if (sprite == null) {
                ErrorLog.logMissing(id);
                return;
            }

            GuardedAccessors.renderFrame(sprite, canvas, transform, frame, x, y, frameW, frameH, anchor);
            return;
        }

        if (GuardedAccessors.getAppState() != AppContext.getCurrentState()) {
            sprite = ErrorLog.getSprites()[id];
            if (sprite != null) {
                GuardedAccessors.renderFrame(sprite, canvas, transform, frame, x, y, frameW, frameH, anchor);
                return;
            }

            ErrorLog.logMissing(id);
        }
    }

    public static void createBlankImage() {
        AppContext.refresh();
        // single translucent pixel used as a placeholder for missing sprites
        int[] px = new int[1];
        px[0] = -2013265920;
        // createRGBImage is called with alpha processing on, so the pixel's alpha byte is kept. A
        // negative guard hash leaves blankImage null.
        blankImage = GuardedAccessors.guardedHashCode() >= 0 ? Image.createRGBImage(px, 1, 1, true) : null;
    }

    public static void initialize() {
        new SpriteLoader();
    }

    /**
     * Runs only on ticks that are multiples of 1000 (2000 runs, 2500 returns). A sprite whose
     * frame index is more than 1 past its last frame is checked against the rule table, and it is
     * removed if no rule matches.
     */
    public static void updateSpriteCache() {
        int count = 0;
        if (GameAccessor.getFrameTick() % 1000 != 0) {
            return;
        }

        int i = 0;
        while (i < ErrorLog.getSprites().length) {
            if (ErrorLog.getSprites()[i] != null) {
                AnimatedSprite sprite = ErrorLog.getSprites()[i];
                sprite.frameTimer = ArrayUtil.getFrameIndex(sprite) + 1;
                if (ArrayUtil.getFrameIndex(sprite) - ErrorLog.getLastFrame(sprite) > 1) {
                    Actor player = GuardedAccessors.checkNearbyEnemies();
                    int playerSprite = AppContext.getSpriteIndex(sprite);
                    RecordStoreHelper[] rs = BitWriter.getStores();
                    int storeIndex = StateAccessors.getStoreIndex(player);
                    // Three stores are picked for the nearby actor, and each is matched against
                    // one column of the rule table.
                    RecordStoreHelper store = rs[storeIndex];
                    rs = BitWriter.getStores();
                    storeIndex = GameAccessor.getOtherIndex(player);
                    RecordStoreHelper store2 = rs[storeIndex];
                    rs = BitWriter.getStores();
                    storeIndex = ErrorLog.getLastStoreIndex(player);
                    RecordStoreHelper store3 = rs[storeIndex];
                    // the sprite stays cached while any rule still refers to it
                    boolean visible = false;
                    int j = 0;
                    while (j < GameAccessor.getRuleTable().length) {
                        // Each rule holds three index arrays whose first element selects a slot in
                        // the matching store. A match on any of the three keeps the sprite.
                        if (playerSprite == ArrayUtil.getFrameIndex(GameAccessor.getSlots(store)[GameAccessor.getRuleTable()[j][0][0]])
                                || playerSprite == ArrayUtil.getFrameIndex(GameAccessor.getSlots(store2)[GameAccessor.getRuleTable()[j][1][0]])
                                || playerSprite == ArrayUtil.getFrameIndex(GameAccessor.getSlots(store3)[GameAccessor.getRuleTable()[j][2][0]])) {
                            visible = true;
                            break;
                        }

                        j++;
                    }

                    if (!visible) {
                        // The slot cleared is the sprite's own index, not necessarily i.
                        ErrorLog.getSprites()[AppContext.getSpriteIndex(sprite)] = null;
                    }
                }

                int counter;
                if (ErrorLog.getGateHash() <= 0) {
                    counter = loadCounter;
                } else {
                    counter = 0;
                }

                loadCounter = counter + 1;
                count++;
            }

            i++;
        }

        // For example, 201 non-null sprites in one pass triggers the reallocation, but only when
        // ErrorLog.isConfigured().
        if (count > 200) {
            if (ErrorLog.isConfigured()) {
                int size = ArrayUtil.getSize() > 0 ? 0 : spriteCount;
                spriteCache = new AnimatedSprite[size];
            }

        }

    }

    /**
     * The format is a short count, then per entry one unsigned byte and four shorts. Any exception
     * is printed, which leaves the rows read so far in place and the rest as created.
     */
    private static void loadLevelData() {
        try {
            byte[] rawData = BitWriter.inflate(GameAccessor.decodeRange(getPackedTable(), 104, 8, 3201));
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rawData));
            int count = StateAccessors.readShortFrom(dis);
            // The element type is int only when the flag value is negative; otherwise null is
            // passed to newArray.
            Class elementType = GameAccessor.getFlagValue() < 0 ? int.class : null;
            tileInfo = (int[][]) StateAccessors.newArray(elementType, new int[] {count, 5});
            for (int i = 0; i < count; i++) {
                GuardedAccessors.getTileInfo()[i][0] = ErrorLog.readUnsignedByteOrZero(dis);
                GuardedAccessors.getTileInfo()[i][1] = StateAccessors.readShortFrom(dis);
                GuardedAccessors.getTileInfo()[i][2] = StateAccessors.readShortFrom(dis);
                GuardedAccessors.getTileInfo()[i][3] = StateAccessors.readShortFrom(dis);
                GuardedAccessors.getTileInfo()[i][4] = StateAccessors.readShortFrom(dis);
                // entries outside the reserved ranges are dropped when a coordinate is out of range
                if ((i < 84 || i > 90) && (i < 372 || i > 384) && (i < 371 || i > 377)
                        && (GuardedAccessors.getTileInfo()[i][1] >= 256 || GuardedAccessors.getTileInfo()[i][3] >= 256 || GuardedAccessors.getTileInfo()[i][2] >= 256 || GuardedAccessors.getTileInfo()[i][4] >= 256)) {
                    GuardedAccessors.getTileInfo()[i] = null;
                }
            }
        } catch (Exception e) {
            ErrorLog.printThrowable(e);
        }
    }

    private static Image getBlankImage() {
        // Requires a strictly positive guard hash; zero yields null even after createBlankImage
        // succeeded.
        Image img = GuardedAccessors.guardedHashCode() > 0 ? blankImage : null;
        return img;
    }

    /**
     * img arrives as Object and is cast to Image. Nothing is drawn unless the guard hash is
     * positive.
     */
    private static void drawImage(CanvasHelper canvas, Object img, int sx, int sy, int sw, int sh, int transform, int dx, int dy, int anchor) {
        if (GuardedAccessors.guardedHashCode() > 0) {
            canvas.drawScaledImage((Image) img, sx, sy, sw, sh, transform, dx, dy, anchor);
        }
    }

    private static Image loadImage(Object path) {
        // A positive flag value skips loading, so loadSprite treats the path as missing.
        Image img = GameAccessor.getFlagValue() > 0 ? null : GameUtil.loadImageSafe((String) path);
        return img;
    }

    private static Image loadImageResource(Object path) {
        // Returns null, without loading, when the bit count is not positive.
        Image img = BitWriter.getBitCount() > 0 ? GameUtil.loadImage((String) path) : null;
        return img;
    }

    private static short[] getPackedTable() {
        // A positive size makes every decodeRange caller receive null.
        short[] table = ArrayUtil.getSize() <= 0 ? packedTable : null;
        return table;
    }
}
