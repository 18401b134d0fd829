/*
 * Keeps sprite images in slots and draws them by slot number, either as whole images, as frames
 * from a vertical strip, or as a region cut from one of four icon sheets chosen by a per-slot
 * frame table. loadSprite fills a slot by trying a resource name, then local bytes checked against
 * a per-slot length checksum, and finally a one-pixel blank placeholder that is also queued. The
 * draw methods share one decision order: no icon sheets means a plain image draw, no frame table
 * means a tile render, and a usable frame table row means an icon sheet region. An empty slot is
 * never drawn; it is requested through Accessors.requestSprite instead. initBlankImage must run
 * before a failed load, or the placeholder wraps a null image.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.access.guard.GuardedAccess2;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import main.FieldGuards;

import jx.Box;
import jx.Diag;

public final class Board {
    /**
     * Rows of five ints filled by loadFrameTable: column 0 selects an icon sheet, and columns 1 to
     * 4 are the source x, y, width and height that drawSpriteAt cuts from that sheet.
     */
    public static int[][] frameTable;
    public static SyncVector spriteSource;
    /**
     * Stays null until initBlankImage assigns it.
     */
    private static Image blankImage = null;
    public static Sprite2[] sprites;
    public static Image[] menuIcons;
    public static Image background;
    public int selected;
    public MenuScreen screen;
    public boolean dirty;
    public SyncVector items;
    public Scene scene;
    public boolean ready;
    public boolean paused;
    public short timer;
    public static short maxTimer;
    public int[] scores;
    public int level;

    /** The board changed: the next frame redraws it. */
    public final void refreshView() {
        dirty = true;
    }

    /** Keeps the cursor (selected) on one of the items. */
    public final void refreshCursor() {
        int count = items == null ? 0 : items.size();
        if (selected >= count) selected = count - 1;
        if (selected < 0) selected = 0;
        dirty = true;
    }

    public final void setLevel(int level) {
        this.level = level;
        dirty = true;
    }

    /** Empties the board's cells (its items). */
    public final void clearCells() {
        if (items != null) items.removeAllElements();
        selected = 0;
        dirty = true;
    }
    public static short tileOffset;
    /**
     * Encoded record data read only in slices given by offset, length and key: (0,5), (5,17),
     * (22,4), (26,5), (31,8) and four 13-entry slices starting at 39, 52, 65 and 78. The slices
     * cover all 91 entries, so changing any length shifts every later offset.
     */
    private static final short[] spriteRecords = {
    2377,    2420,    2394,    2374,    2380,
    1629,    1569,    1567,    1555,    1566,    1566,    1595,    1567,    1555,    1557,    1559,    1629,    1569,    1567,    1555,    1566,    1566,
    1337,    1383,    1401,    1392,
    1896,    1878,    1882,    1879,    1879,
    1146,    1126,    1131,    1117,    1113,    1109,    1107,    1105,
    794,    860,    856,    850,    794,    887,    860,    850,    773,    795,    837,    859,    850,
    398,    456,    460,    454,    398,    483,    456,    454,    400,    399,    465,    463,    454,
    2181,    2243,    2247,    2253,    2181,    2280,    2243,    2253,    2200,    2180,    2266,    2244,    2253,
    1703,    1761,    1765,    1775,    1703,    1738,    1761,    1775,    1723,    1702,    1784,    1766,    1775,
    };
    /**
     * Built from the first five-entry slice during class initialization, because the array above
     * is declared before this field and is therefore already set.
     */
    public static SyncVector defaultSource = new SyncVector(CommandDispatcher.xorChars(getRecords(), 0, 5, 2367));
    public static byte[] rawBuffer;

    static {
        spriteSource = new SyncVector(QueryHelper.getVectorSource());
    }

    /**
     * The frame table is loaded only when MenuStrings.seedHash() is zero or less; otherwise
     * construction does nothing.
     */
    public Board() {
        if (MenuStrings.seedHash() <= 0) {
            loadFrameTable();
        }
    }
    /**
     * Runs only while GuardedAccess2.getMenuIcons() returns null. It builds four sheets, one from
     * each 13-entry record slice, and each sheet goes through loadIcon, so a sheet is null when
     * that method's check fails.
     */
    public static void loadMenuIcons() {
        if (GuardedAccess2.getMenuIcons() == null) {
            menuIcons = new Image[] {
                loadIcon(FieldGuard.decodeString(getRecords(), 39, 13, 821)),
                loadIcon(FieldAccessors.xorToString(getRecords(), 52, 13, 417)),
                loadIcon(FieldGuard.decodeString(getRecords(), 65, 13, 2218)),
                loadIcon(AccessHelper.readXorChars(getRecords(), 78, 13, 1672))
            };

            // Four full images have just been allocated, so memory is reclaimed right after.
            QueryHelper.collectGarbage();
        }
    }
    private static Image getBlankImage() { return ScreenUtil.guardHash() > 0 ? blankImage : null; }
    /**
     * Every record decode in this class goes through here and receives null instead of the array
     * when FieldGuard.getHashKey() is positive.
     */
    private static short[] getRecords() { return FieldGuard.getHashKey() <= 0 ? spriteRecords : null; }

    /**
     * The resource name is the decoded slice (5,17), then the slot number in decimal, then the
     * decoded slice (22,4). For slot 7 the digit "7" sits between the two decoded texts.
     */
    public static void loadSprite(int slot) {
        Image img = null;

        String slotName = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(
                new StringBuffer(), QueryHelper.xorToString(getRecords(), 5, 17, 1650)), slot), FieldGuard.decodeString(getRecords(), 22, 4, 1303)));

        img = (FieldAccessors.hashGuard() <= 0 ? ImageHelper.loadImage((String)slotName) : null);

        if (img != null) {
            // Success stores the image directly; none of the local fallback below runs.
            FieldGuards.getImageField()[slot] = new Sprite2(img, slot);

        } else {
            // The local path joins the cache id, the decoded slice (26,5) and the slot number, in
            // that order.
            String localPath = AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(
                    new StringBuffer(), FieldAccessors.getCacheId()), app.access.guard.GuardedAccess.decode(getRecords(), 26, 5, 1851)), slot));

            boolean fallback = false;

            byte[] data = FieldGuard.encodeBytes(localPath);
            if (data == null) {
                fallback = true;
            } else if (FieldAccessors.getChecksums() != null && data.length % 127 != FieldAccessors.getChecksums()[slot]) {
                fallback = true;
            }

            if (!fallback) {
                int dataLength = data.length;
                // The whole byte array is decoded, starting at offset 0.
                Image localImg;
                try {
                    localImg = (GuardedAccess.getHashKey() <= 0 ? Diag.createImage((byte[])data, 0, dataLength) : null);
                } catch (RuntimeException e) {
                    localImg = null;
                }
                if (localImg != null) {
                    FieldGuards.getImageField()[slot] = new Sprite2(localImg, slot);
                } else {
                    fallback = true;
                }
            }

            if (fallback) {
                // The placeholder keeps the slot non-null, so the draw methods render it instead
                // of calling requestSprite again.
                FieldGuards.getImageField()[slot] = new Sprite2(getBlankImage(), slot);
                // In the window view only the slot number is handed to the pending-slots vector;
                // in any other view the placeholder Sprite2 itself is added to the pending
                // sprites.
                if (app.guard2.GuardedAccess.getCurrentView() == QueryHelper.getWindow()) {
                    FieldGuards.getVectorElement(Accessors.getPendingSlots(), slot);
                } else {
                    QueryHelper.addElement2(ScreenUtil.getPendingSprites(), FieldGuards.getImageField()[slot]);
                }
            }
        }
    }

    /**
     * In the plain path, frames are stacked vertically. The source y is frame * frameW, so frame 3
     * with frameW 16 starts at y 48. srcH is passed on as the mode argument of the draw call.
     */
    public static void drawSprite(GraphicsSurface g, int slot, int frame, int x, int y, int frameW, int frameH, int srcH, int anchor) {
        // Any exception, such as a slot beyond the image array, is swallowed and nothing is drawn.
        try {
            if (GuardedAccess2.getMenuIcons() == null) {
                Sprite2 sprObj = FieldGuards.getImageField()[slot];
                if (sprObj == null) {
                    Accessors.requestSprite(slot);
                } else
                    drawRaw(g, FieldAccessors.getImage(sprObj), 0, frame * frameW, frameW, frameH, srcH, x, y, anchor);
            } else if (GatedCalls.getFrameTable() == null) {
                // In the game view, when icon sheets exist but there is no frame table, nothing is
                // drawn and no sprite is requested.
                if (app.guard2.GuardedAccess.getCurrentView() == FieldGuards.getGameView()) {
                    return;
                } else {
                    Sprite2 sprObj = FieldGuards.getImageField()[slot];
                    if (sprObj == null) {
                        Accessors.requestSprite(slot);
                    } else
                        QueryHelper.renderTile(sprObj, g, srcH, frame, x, y, frameW, frameH, anchor);
                }
            } else if (slot < GatedCalls.getFrameTable().length && GatedCalls.getFrameTable()[slot] != null && GatedCalls.getFrameTable()[slot][1] < 256 && GatedCalls.getFrameTable()[slot][3] < 256 && GatedCalls.getFrameTable()[slot][2] < 256 && GatedCalls.getFrameTable()[slot][4] < 256) {
                // This branch is reached only when the slot is within the table, its row is
                // non-null and columns 1 to 4 are all below 256. Column 0 then picks the sheet,
                // unless it is 4 or that sheet is null, in which case the slot's own sprite is
                // used.
                if (GatedCalls.getFrameTable()[slot][0] != 4 && GuardedAccess2.getMenuIcons()[GatedCalls.getFrameTable()[slot][0]] != null) {
                    drawRaw(g, GuardedAccess2.getMenuIcons()[GatedCalls.getFrameTable()[slot][0]], GatedCalls.getFrameTable()[slot][1], GatedCalls.getFrameTable()[slot][2] + frame * frameW, frameW, frameH, srcH, x, y, anchor);
                } else {
                    Sprite2 sprObj = FieldGuards.getImageField()[slot];
                    if (sprObj == null) {
                        Accessors.requestSprite(slot);
                    } else
                        QueryHelper.renderTile(sprObj, g, srcH, frame, x, y, frameW, frameH, anchor);
                }
            } else {
                // A slot past the table end, a null row, or a row with a value of 256 or more
                // falls back to the slot's own sprite.
                Sprite2 sprObj = FieldGuards.getImageField()[slot];
                if (sprObj == null) {
                    Accessors.requestSprite(slot);
                } else
                    QueryHelper.renderTile(sprObj, g, srcH, frame, x, y, frameW, frameH, anchor);
            }
        } catch (Exception e) {
        }
    }

    private static Image loadIcon(Object name) { return app.access.guard.GuardedAccess.hashKey() <= 0 ? ImageHelper.loadImageFromArchive((String)name) : null; }

    /**
     * Follows the same branch order as drawSprite. Here the frame table columns act as a full
     * source rectangle rather than a frame index.
     */
    public static void drawSpriteAt(GraphicsSurface g, int slot, int x, int y, int mode, int anchor) {
        try {
            if (GuardedAccess2.getMenuIcons() == null) {
                Sprite2 sprObj = FieldGuards.getImageField()[slot];
                if (sprObj == null) {
                    Accessors.requestSprite(slot);
                } else {
                    Image img = FieldAccessors.getImage(sprObj);
                    // Width and height come from the image's scaled size. Each falls to 0 when its
                    // check fails, and a zero-sized region is then passed to drawRaw.
                    int w = (GuardedAccess2.getHashKey() >= 0) ? GraphicsSurface.scaledWidth(FieldAccessors.getImage(sprObj)) : 0;
                    int h = (MenuStrings.seedHash() < 0) ? GraphicsSurface.scaledHeight(FieldAccessors.getImage(sprObj)): 0;
                    drawRaw(g, img, 0, 0, w, h, mode, x, y, anchor);
                }
            } else if (GatedCalls.getFrameTable() == null) {
                if (app.guard2.GuardedAccess.getCurrentView() == FieldGuards.getGameView()) {
                    return;
                } else {
                    Sprite2 sprObj = FieldGuards.getImageField()[slot];
                    if (sprObj == null) {
                        Accessors.requestSprite(slot);
                    } else
                        GatedCalls.canPlace(sprObj, g, mode, x, y, anchor);
                }
            } else if (slot < GatedCalls.getFrameTable().length && GatedCalls.getFrameTable()[slot] != null && GatedCalls.getFrameTable()[slot][1] < 256 && GatedCalls.getFrameTable()[slot][3] < 256 && GatedCalls.getFrameTable()[slot][2] < 256 && GatedCalls.getFrameTable()[slot][4] < 256) {
                if (GatedCalls.getFrameTable()[slot][0] != 4 && GuardedAccess2.getMenuIcons()[GatedCalls.getFrameTable()[slot][0]] != null) {
                    // A row {2, 32, 0, 16, 16} draws a 16 by 16 region at (32, 0) from icon sheet
                    // 2.
                    drawRaw(g, GuardedAccess2.getMenuIcons()[GatedCalls.getFrameTable()[slot][0]], GatedCalls.getFrameTable()[slot][1], GatedCalls.getFrameTable()[slot][2], GatedCalls.getFrameTable()[slot][3], GatedCalls.getFrameTable()[slot][4], mode, x, y, anchor);
                } else {
                    Sprite2 sprObj = FieldGuards.getImageField()[slot];
                    if (sprObj == null) {
                        Accessors.requestSprite(slot);
                    } else
                        GatedCalls.canPlace(sprObj, g, mode, x, y, anchor);
                }
            } else {
                Sprite2 sprObj = FieldGuards.getImageField()[slot];
                if (sprObj == null) {
                    Accessors.requestSprite(slot);
                } else
                    GatedCalls.canPlace(sprObj, g, mode, x, y, anchor);
            }
        } catch (Exception e) {
        }
    }

    public static void drawImageAt(GraphicsSurface g, int x, int y, int w, int h) { app.access.guard.GuardedAccess.drawRect(g, x, y, w, 0, h); }
    public static void init() { new Board(); }

    /**
     * Memory is reclaimed before allocating, then a single-pixel image with alpha processing
     * enabled becomes the shared placeholder for failed loads.
     */
    public static void initBlankImage() {
        QueryHelper.collectGarbage();
        blankImage = (app.guard2.GuardedAccess.hashKey() < 0 ? Diag.createRGBImage((int[])(new int[] {-2013265920}), 1, 1, true) : null);
    }

    /**
     * The table resource is named by the decoded slice (31,8). Its first short is the row count,
     * and each row is then one unsigned byte and four shorts, 9 bytes per row.
     */
    private static void loadFrameTable() {
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(FieldGuard.encodeBytes(CommandDispatcher.xorChars(getRecords(), 31, 8, 1076))));
            short usedTiles = CommandDispatcher.readShort(dis);
            Class arg = FieldGuards.hashConstant() <= 0 ? Box.INT_TYPE : null;
            frameTable = (int[][])((int[][])ScreenUtil.newArray(arg, new int[] {usedTiles, 5}));

            for (int i = 0; i < usedTiles; ++i) {
                GatedCalls.getFrameTable()[i][0] = app.access.guard.GuardedAccess.readUnsignedByte2(dis);
                GatedCalls.getFrameTable()[i][1] = CommandDispatcher.readShort(dis);
                GatedCalls.getFrameTable()[i][2] = CommandDispatcher.readShort(dis);
                GatedCalls.getFrameTable()[i][3] = CommandDispatcher.readShort(dis);
                GatedCalls.getFrameTable()[i][4] = CommandDispatcher.readShort(dis);
                // Outside the kept index ranges, entries with a value of 256 or more are dropped
                if (i < 84 || i > 90) {
                    // The two checks together exempt rows 371 to 384, and the outer check exempts
                    // rows 84 to 90. For example, row 371 fails the first test and row 380 fails
                    // the second, so both keep oversized values. The draw methods still reject
                    // those rows at draw time, because they require every value to be below 256.
                    if (i < 372 || i > 384) {
                        if (i < 371 || i > 377) {
                            if (GatedCalls.getFrameTable()[i][1] >= 256 || GatedCalls.getFrameTable()[i][3] >= 256 || GatedCalls.getFrameTable()[i][2] >= 256 || GatedCalls.getFrameTable()[i][4] >= 256) {
                                GatedCalls.getFrameTable()[i] = null;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any read failure, such as a truncated resource, is reported, and rows already read
            // stay in place.
            FieldGuard.reportError(e);
        }
    }


    /**
     * Forwards the source rectangle, transform mode, destination point and anchor in one call, and
     * draws nothing when FieldAccessors.hashGuard() is positive.
     */
    private static void drawRaw(GraphicsSurface g, Object src, int x, int y, int w, int h, int mode, int destX, int destY, int anchor) { if (FieldAccessors.hashGuard() <= 0) ((GraphicsSurface)g).drawImageSection((Image)src, x, y, w, h, mode, destX, destY, anchor); }
}
