/*
 * Loads a sprite layout from a byte array and draws one assembled frame of it piece by piece. The
 * readers fill three arrays in this order: source rectangles (frames), parts that each hold
 * parallel lists of x offset, y offset and rectangle key, and a flat index list. While reading
 * part 0 they also track its bounding box into width and height. draw looks up each piece's
 * rectangle by matching the key against a rectangle's mode byte, then copies that region of the
 * image to the surface. Every loader and accessor is gated on a static value from another class,
 * and read errors are swallowed, leaving whatever fields were already assigned.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;
import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.util.GuardedAccessors;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.proxy.QueryHelper;
import app.guard.FieldGuard;
import app.accessors.ScreenUtil;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.auto.GatedCalls;
import main.FieldGuards;

public class SpriteSet {
    public Image image;
    /**
     * Source rectangles; draw finds a piece's rectangle by scanning for a matching mode byte,
     * while the size calculation in the readers uses the key directly as an index into this array.
     */
    private Bounds[] frames;
    /**
     * One entry per drawable frame; the three arrays inside each entry are allocated with the same
     * length, so index i5 in draw addresses all three consistently.
     */
    public FrameData[] parts;
    public int count;
    /**
     * Always 16 slots after construction; readEncoded fills them from the index list only when the
     * mode is 201 or higher.
     */
    public short[][] tables;
    public int mode;
    /**
     * Width of part 0's bounding box only: the largest x offset plus rectangle width, minus the
     * smallest x offset. Both extremes start at 0, so offsets -4 and 6 with widths 10 and 8 give
     * max 14, min -4, width 18.
     */
    public int width;
    public int height;
    /**
     * Raw index list read last by every loader.
     */
    public short[] indices;
    /**
     * How far draw lifts the pieces of frames 1 to 3 (the walk bob); 0 until something sets it.
     */
    public int yOffset;
    /** The set's text resource path. */
    public String text;

    /**
     * Runs readEncoded on the bytes, which acts only under its own gate.
     */
    public final void loadLegacy(byte[] data) {
        readEncoded(this, new DataInputStream(new ByteArrayInputStream(data)));
    }

    /**
     * Draws part i with its origin at (i2, i3). i4 picks the placement: -1 adds the piece offsets
     * as stored, 0 also applies a y shift for some frameIndex values, and 1 and 2 subtract the x
     * offset from i2 instead of adding it, each with its own anchor and transform. Any other i4
     * draws nothing.
     */
    public final void draw(GraphicsSurface graphicsSurface, int i, int i2, int i3, int i4, int frameIndex) {
        // Nothing is drawn when parts is empty, or null, which includes the case where the
        // getParts gate returns null.
        if (getParts(this) != null && getParts(this).length != 0) {
            // i must be a valid part index; an out-of-range value throws here, outside the
            // per-piece try blocks.
            FrameData frameData = getParts(this)[i];
            for (int i5 = 0; i5 < QueryHelper.getFrameWidths(frameData).length; i5++) {
                byte b3 = FieldGuard.getPixelData(frameData)[i5];
                Bounds bounds;
                int i6 = 0;
                // Linear search for the first rectangle whose mode byte equals the piece's key; if
                // none matches, bounds stays null.
                while (true) {
                    if (i6 >= getFrames(this).length) {
                        bounds = null;
                        break;
                    }
                    if (FieldGuard.getFrameMode(getFrames(this)[i6]) == b3) {
                        bounds = getFrames(this)[i6];
                        break;
                    }
                    i6++;
                }
                // A piece that cannot be drawn is skipped.
                if (i4 == -1) {
                    try {
                        drawPiece(graphicsSurface, QueryHelper.getImage(this), GuardedAccess.getX(bounds), CommandDispatcher.getBoundsY(bounds), FieldGuard.getBoundsWidth(bounds), GuardedAccess2.getH(bounds), 0, i2 + QueryHelper.getFrameWidths(frameData)[i5], i3 + GuardedAccessors.getFrameHeights(frameData)[i5], 0);
                    } catch (Exception e) {
                    }
                } else if (i4 == 0) {
                    try {
                        // The y position is reduced by yOffset only when
                        // frameIndex is 1, 2 or 3; zero, negative values and 4 or above get no
                        // shift.
                        drawPiece(graphicsSurface, QueryHelper.getImage(this), GuardedAccess.getX(bounds), CommandDispatcher.getBoundsY(bounds), FieldGuard.getBoundsWidth(bounds), GuardedAccess2.getH(bounds), 0, QueryHelper.getFrameWidths(frameData)[i5] + i2, (GuardedAccessors.getFrameHeights(frameData)[i5] + i3) - (frameIndex >= 4 || frameIndex <= 0 ? 0 : yOffset), 0);
                    } catch (Exception e) {
                    }
                } else if (i4 == 1) {
                    try {
                        // The x offset is subtracted from i2. Anchor 2 is passed, and the
                        // transform comes from FieldGuards.getObjCache().
                        drawPiece(graphicsSurface, QueryHelper.getImage(this), GuardedAccess.getX(bounds), CommandDispatcher.getBoundsY(bounds), FieldGuard.getBoundsWidth(bounds), GuardedAccess2.getH(bounds), 2, i2 - QueryHelper.getFrameWidths(frameData)[i5], (GuardedAccessors.getFrameHeights(frameData)[i5] + i3) - (frameIndex >= 4 || frameIndex <= 0 ? 0 : yOffset), FieldGuards.getObjCache());
                    } catch (Exception e) {
                    }
                } else if (i4 == 2) {
                    try {
                        // Same mirrored x placement as the previous branch, but with anchor 7 and
                        // the transform from CommandDispatcher.getMaskFlag().
                        drawPiece(graphicsSurface, QueryHelper.getImage(this), GuardedAccess.getX(bounds), CommandDispatcher.getBoundsY(bounds), FieldGuard.getBoundsWidth(bounds), GuardedAccess2.getH(bounds), 7, i2 - QueryHelper.getFrameWidths(frameData)[i5], (GuardedAccessors.getFrameHeights(frameData)[i5] + i3) - (frameIndex >= 4 || frameIndex <= 0 ? 0 : yOffset), CommandDispatcher.getMaskFlag());
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Because tables has a fixed 16 slots, any slot index produced in readEncoded must fall in
     * 0..15.
     */
    public SpriteSet() {
        this.tables = new short[16][];
        this.count = 0;
    }

    /**
     * b2 selects how readWithMode reads rectangle x and y: 1 means one unsigned byte each, and any
     * other value means a two-byte short.
     */
    public final void load(byte[] data, byte b2) {
        readWithMode(this, new DataInputStream(new ByteArrayInputStream(data)), b2);
    }

    /** The legacy format is the encoded one, as loadLegacy reads it. */
    public static void readLegacy(SpriteSet anim, DataInputStream in) {
        readEncoded(anim, in);
    }

    /**
     * Reads the byte-sized rectangle layout and logs the frame count. When the mode is at least
     * 201, it also splits the index list into tables.
     */
    public static void readEncoded(SpriteSet anim, Object data) {
        // Runs only when GatedCalls.hashKey() is negative; otherwise the object is left unchanged.
        if (GatedCalls.hashKey() < 0) {
            DataInputStream dataInputStream = (DataInputStream) data;
            try {
                // The count is a signed byte, so there are at most 127 rectangles. A negative
                // count makes the allocation throw, and the catch below swallows it.
                byte frameCount2 = GuardedAccessors.readByte(dataInputStream);
                // Prints a message built from keyTable entries 0 to 10 followed by the count.
                FieldAccessors.print(AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendString(new StringBuffer(), CommandDispatcher.xorChars(getKeyTable(), 0, 11, 1344)), frameCount2)));
                anim.frames = new Bounds[frameCount2];
                for (int i2 = 0; i2 < frameCount2; i2++) {
                    getFrames(anim)[i2] = new Bounds();
                    getFrames(anim)[i2].mode = GuardedAccessors.readByte(dataInputStream);
                    // Read unsigned, so each coordinate lies in 0..255.
                    getFrames(anim)[i2].x = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                    getFrames(anim)[i2].y = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                    getFrames(anim)[i2].offsetX = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                    getFrames(anim)[i2].offsetY = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                }
                short partCount = CommandDispatcher.readShort(dataInputStream);
                anim.parts = new FrameData[partCount];
                // The bounding box starts at the origin, so width and height always cover (0,0)
                // even when every offset is positive.
                int bx2 = 0;
                int by2 = 0;
                int maxX2 = 0;
                int maxY2 = 0;
                for (int i3 = 0; i3 < partCount; i3++) {
                    getParts(anim)[i3] = new FrameData();
                    // Piece count is a signed byte; zero gives a part with no pieces, which draw
                    // simply skips over.
                    byte count2 = GuardedAccessors.readByte(dataInputStream);
                    getParts(anim)[i3].frameWidths = new short[count2];
                    getParts(anim)[i3].frameHeights = new short[count2];
                    getParts(anim)[i3].pixelData = new byte[count2];
                    for (int i4 = 0; i4 < count2; i4++) {
                        QueryHelper.getFrameWidths(getParts(anim)[i3])[i4] = CommandDispatcher.readShort(dataInputStream);
                        GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4] = CommandDispatcher.readShort(dataInputStream);
                        FieldGuard.getPixelData(getParts(anim)[i3])[i4] = GuardedAccessors.readByte(dataInputStream);
                        // Only part 0 is measured; later parts are read but do not affect width or
                        // height.
                        if (i3 == 0) {
                            if (bx2 > QueryHelper.getFrameWidths(getParts(anim)[i3])[i4]) {
                                bx2 = QueryHelper.getFrameWidths(getParts(anim)[i3])[i4];
                            }
                            if (by2 > GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4]) {
                                by2 = GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4];
                            }
                            // The key indexes frames directly here; a key outside the array throws
                            // and ends the whole read.
                            if (maxX2 < QueryHelper.getFrameWidths(getParts(anim)[i3])[i4] + app.guard2.GuardedAccess.getW(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]])) {
                                maxX2 = QueryHelper.getFrameWidths(getParts(anim)[i3])[i4] + app.guard2.GuardedAccess.getW(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]]);
                            }
                            if (maxY2 < GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4] + GuardedAccess2.getH(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]])) {
                                maxY2 = GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4] + GuardedAccess2.getH(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]]);
                            }
                            // Recomputed after every piece, so the size reflects everything read
                            // so far even if a later read fails.
                            anim.width = maxX2 - bx2;
                            anim.height = maxY2 - by2;
                        }
                    }
                }
                short indexCount = CommandDispatcher.readShort(dataInputStream);
                anim.indices = new short[indexCount];
                // At mode 201 or higher the indices are also grouped into tables; below that they
                // are only stored.
                if (CommandDispatcher.getMode(anim) >= 201) {
                    // Sized to indexCount, which is enough because each value adds at most one
                    // pending entry.
                    short[] pending = new short[indexCount];
                    String trace = QueryHelper.emptyString();
                    int pendingCount = 0;
                    boolean markerSeen = false;
                    // Non-negative values are collected; a negative value closes the collected group into its table slot.
                    for (int i7 = 0; i7 < indexCount; i7++) {
                        short value = CommandDispatcher.readShort(dataInputStream);
                        trace = AccessHelper.bufferToString(ScreenUtil.appendString(FieldGuard.appendInt(ScreenUtil.appendString(new StringBuffer(), trace), value), MenuStrings.decodeShorts(getKeyTable(), 11, 1, 801)));
                        Game.getIndices(anim)[i7] = value;
                        // True exactly for negative values. For example, value -3 passes 497 to
                        // FieldAccessors.toTableIndex to get the slot.
                        if (500 + value < 500) {
                            short slot = (short) FieldAccessors.toTableIndex(500 + value);
                            // A slot outside 0..15 throws and stops the read; a repeated slot
                            // overwrites the earlier group.
                            FieldGuards.getTables(anim)[slot] = new short[pendingCount];
                            // Copies only pendingCount entries, so a marker that directly follows
                            // another marker stores an empty array.
                            ScreenUtil.copyArray(pending, 0, FieldGuards.getTables(anim)[slot], 0, pendingCount);
                            pendingCount = 0;
                            markerSeen = true;
                        } else {
                            pending[pendingCount] = value;
                            pendingCount++;
                        }
                    }
                    // With no marker in the list, every value goes to slot 0. When a marker was
                    // seen, values after the last marker are dropped.
                    if (!markerSeen) {
                        FieldGuards.getTables(anim)[0] = new short[pendingCount];
                        ScreenUtil.copyArray(pending, 0, FieldGuards.getTables(anim)[0], 0, pendingCount);
                    } else {
                        // Every unfilled slot then shares the same array as slot 2; if slot 2 was
                        // never filled, those slots stay null.
                        for (int i8 = 0; i8 < 16; i8++) {
                            if (FieldGuards.getTables(anim)[i8] == null) {
                                FieldGuards.getTables(anim)[i8] = FieldGuards.getTables(anim)[2];
                            }
                        }
                    }
                } else {
                    for (int i9 = 0; i9 < indexCount; i9++) {
                        Game.getIndices(anim)[i9] = CommandDispatcher.readShort(dataInputStream);
                    }
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Character data handed to the string decoders; it is read only through getKeyTable.
     */
    private static final short[] keyTable = {1331, 1325, 1313, 1324, 1324, 1376, 1326, 1333, 1325, 1405, 1376, 781};

    /**
     * Same layout as readEncoded, without logging or grouping, except that the rectangle x and y
     * encoding depends on b2. Runs only when GuardedAccess2.getHashKey() is zero or positive.
     */
    private static void readWithMode(SpriteSet anim, Object data, byte b2) {
        if (GuardedAccess2.getHashKey() >= 0) {
            DataInputStream dataInputStream = (DataInputStream) data;
            try {
                byte frameCount2 = GuardedAccessors.readByte(dataInputStream);
                anim.frames = new Bounds[frameCount2];
                for (int i2 = 0; i2 < frameCount2; i2++) {
                    getFrames(anim)[i2] = new Bounds();
                    getFrames(anim)[i2].mode = GuardedAccessors.readByte(dataInputStream);
                    // With b2 equal to 1, coordinates are unsigned bytes (0..255); otherwise they
                    // are signed shorts, so negative or larger values are possible.
                    if (b2 == 1) {
                        getFrames(anim)[i2].x = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                        getFrames(anim)[i2].y = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                    } else {
                        getFrames(anim)[i2].x = CommandDispatcher.readShort(dataInputStream);
                        getFrames(anim)[i2].y = CommandDispatcher.readShort(dataInputStream);
                    }
                    getFrames(anim)[i2].offsetX = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                    getFrames(anim)[i2].offsetY = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                }
                // The part count is a short; a negative value throws on allocation, and the catch
                // swallows it.
                anim.parts = new FrameData[CommandDispatcher.readShort(dataInputStream)];
                int bx2 = 0;
                int by2 = 0;
                int maxX2 = 0;
                int maxY2 = 0;
                for (int i3 = 0; i3 < getParts(anim).length; i3++) {
                    getParts(anim)[i3] = new FrameData();
                    byte count2 = GuardedAccessors.readByte(dataInputStream);
                    getParts(anim)[i3].frameWidths = new short[count2];
                    getParts(anim)[i3].frameHeights = new short[count2];
                    getParts(anim)[i3].pixelData = new byte[count2];
                    for (int i4 = 0; i4 < count2; i4++) {
                        QueryHelper.getFrameWidths(getParts(anim)[i3])[i4] = CommandDispatcher.readShort(dataInputStream);
                        GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4] = CommandDispatcher.readShort(dataInputStream);
                        FieldGuard.getPixelData(getParts(anim)[i3])[i4] = GuardedAccessors.readByte(dataInputStream);
                        // As in readEncoded, only part 0 sets width and height, and its keys must
                        // be valid frames indices.
                        if (i3 == 0) {
                            if (bx2 > QueryHelper.getFrameWidths(getParts(anim)[i3])[i4]) {
                                bx2 = QueryHelper.getFrameWidths(getParts(anim)[i3])[i4];
                            }
                            if (by2 > GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4]) {
                                by2 = GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4];
                            }
                            if (maxX2 < QueryHelper.getFrameWidths(getParts(anim)[i3])[i4] + app.guard2.GuardedAccess.getW(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]])) {
                                maxX2 = QueryHelper.getFrameWidths(getParts(anim)[i3])[i4] + app.guard2.GuardedAccess.getW(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]]);
                            }
                            if (maxY2 < GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4] + GuardedAccess2.getH(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]])) {
                                maxY2 = GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4] + GuardedAccess2.getH(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]]);
                            }
                            anim.width = maxX2 - bx2;
                            anim.height = maxY2 - by2;
                        }
                    }
                }
                // Indices are always stored flat here; tables is never touched.
                anim.indices = new short[CommandDispatcher.readShort(dataInputStream)];
                for (int i5 = 0; i5 < Game.getIndices(anim).length; i5++) {
                    Game.getIndices(anim)[i5] = CommandDispatcher.readShort(dataInputStream);
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Reads the byte-sized rectangle layout with no logging and no table grouping. Runs only when
     * Game.getHashKey() is negative.
     */
    public static void readCompact(SpriteSet anim, Object data) {
        if (Game.getHashKey() < 0) {
            DataInputStream dataInputStream = (DataInputStream) data;
            try {
                byte frameCount2 = GuardedAccessors.readByte(dataInputStream);
                anim.frames = new Bounds[frameCount2];
                for (int i2 = 0; i2 < frameCount2; i2++) {
                    getFrames(anim)[i2] = new Bounds();
                    getFrames(anim)[i2].mode = GuardedAccessors.readByte(dataInputStream);
                    getFrames(anim)[i2].x = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                    getFrames(anim)[i2].y = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                    getFrames(anim)[i2].offsetX = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                    getFrames(anim)[i2].offsetY = (short) GuardedAccess.readUnsignedByte(dataInputStream);
                }
                anim.parts = new FrameData[CommandDispatcher.readShort(dataInputStream)];
                int bx2 = 0;
                int by2 = 0;
                int maxX2 = 0;
                int maxY2 = 0;
                for (int i3 = 0; i3 < getParts(anim).length; i3++) {
                    getParts(anim)[i3] = new FrameData();
                    byte count2 = GuardedAccessors.readByte(dataInputStream);
                    getParts(anim)[i3].frameWidths = new short[count2];
                    getParts(anim)[i3].frameHeights = new short[count2];
                    getParts(anim)[i3].pixelData = new byte[count2];
                    for (int i4 = 0; i4 < count2; i4++) {
                        QueryHelper.getFrameWidths(getParts(anim)[i3])[i4] = CommandDispatcher.readShort(dataInputStream);
                        GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4] = CommandDispatcher.readShort(dataInputStream);
                        FieldGuard.getPixelData(getParts(anim)[i3])[i4] = GuardedAccessors.readByte(dataInputStream);
                        if (i3 == 0) {
                            if (bx2 > QueryHelper.getFrameWidths(getParts(anim)[i3])[i4]) {
                                bx2 = QueryHelper.getFrameWidths(getParts(anim)[i3])[i4];
                            }
                            if (by2 > GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4]) {
                                by2 = GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4];
                            }
                            if (maxX2 < QueryHelper.getFrameWidths(getParts(anim)[i3])[i4] + app.guard2.GuardedAccess.getW(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]])) {
                                maxX2 = QueryHelper.getFrameWidths(getParts(anim)[i3])[i4] + app.guard2.GuardedAccess.getW(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]]);
                            }
                            if (maxY2 < GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4] + GuardedAccess2.getH(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]])) {
                                maxY2 = GuardedAccessors.getFrameHeights(getParts(anim)[i3])[i4] + GuardedAccess2.getH(getFrames(anim)[FieldGuard.getPixelData(getParts(anim)[i3])[i4]]);
                            }
                            // Updated per piece, like the other readers, so partial data still
                            // leaves a size.
                            anim.width = maxX2 - bx2;
                            anim.height = maxY2 - by2;
                        }
                    }
                }
                anim.indices = new short[CommandDispatcher.readShort(dataInputStream)];
                for (int i5 = 0; i5 < Game.getIndices(anim).length; i5++) {
                    Game.getIndices(anim)[i5] = CommandDispatcher.readShort(dataInputStream);
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Returns frames only when FieldAccessors.hashKey() is negative; otherwise it returns null,
     * and any caller indexing the result throws.
     */
    private static Bounds[] getFrames(SpriteSet anim) {
        if (FieldAccessors.hashKey() < 0) {
            return anim.frames;
        }
        return null;
    }

    /**
     * Returns parts only when FieldGuards.hashKey() is negative, otherwise null; draw treats null
     * as nothing to draw.
     */
    private static FrameData[] getParts(SpriteSet anim) {
        if (FieldGuards.hashKey() < 0) {
            return anim.parts;
        }
        return null;
    }

    /**
     * Forwards to gs.drawImageSection only when MenuStrings.hashKey() is zero or negative;
     * otherwise the piece is silently not drawn.
     */
    private static void drawPiece(GraphicsSurface gs, Object img, int sx, int sy, int sw, int sh, int anchor, int dx, int dy, int transform) {
        if (MenuStrings.hashKey() <= 0) {
            gs.drawImageSection((Image) img, sx, sy, sw, sh, anchor, dx, dy, transform);
        }
    }

    /**
     * Returns the table when ScreenUtil.hashKey() is positive; otherwise the decoders receive
     * null.
     */
    private static short[] getKeyTable() {
        if (ScreenUtil.hashKey() > 0) {
            return keyTable;
        }
        return null;
    }
}
