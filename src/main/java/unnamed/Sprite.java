/*
 * Draws one map sprite onto a CanvasHelper. paintSprite finds an image from the sprite name for
 * the value GameAccessor.disconnectConnection returns for this sprite, adjusts the instance draw
 * offsets by layer and id, checks the result against the visible window and draws it, sometimes
 * with an animated icon pair and a mirrored copy. The class initializer builds static state that
 * later calls read: a decoded label store, two decoded vectors and a list of highlight ids. Small
 * private getters return real image sizes, offsets and arrays only when a guard check passes, and
 * 0 or null otherwise, so every size and offset in paintSprite goes through them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Sprite {
    /**
     * Ids that get the highlight offset in paintSprite; the static initializer fills it with 18
     * values, otherwise it stays null.
     */
    private static int[] highlightIds;
    /**
     * The static initializer splits this array into three segments of 13, 8 and 8 entries, 29 in
     * all.
     */
    private static final short[] encodedLabel = {
        721, 725, 735, 758, 733, 719, 664, 762, 735, 753,
        716, 733, 725, 689, 652, 674, 702, 649, 674, 688,
        692, 3272, 3317, 3291, 3271, 3314, 3295, 3277, 3274
    };
    public static SettingsStore labelText;
    public static BoundedVector titleText;
    public static BoundedVector hintText;
    public static byte[] byteBuffer;
    public int originX;
    public int frameIndex;
    public short extraOffset;
    public int velocityY;
    public int hitWidth;
    public int hitHeight;
    public int animFrame;
    public byte flags;
    public int[] frameTable;
    public int[] columnOffsets;

    /**
     * Per-instance pixel offsets added to the sprite position; paintSprite assigns them only in
     * some branches and never resets them, so a value set by one paint remains for later paints.
     */
    private int drawX = 0;
    private int drawY = 0;

    public static void loadResources() {
        GameAccessor.cacheObject(ArrayUtil.getEmptyArray());
        StateAccessors.toBytes(GameAccessors.getLoadedData());
        StateAccessors.setFlagInt(GuardedAccessors.getPlatformId());
    }

    static {
        // Guard setup runs first. Each decoder below takes a start index, a length and a key, and
        // the segments 0–13, 13–21 and 21–29 together cover the whole encoded array. When the gate
        // hash is positive nothing is built and all four statics stay null.
        GuardedAccessors.guardInit(71);
        if (GameAccessors.getGateHash() <= 0) {
            labelText = new SettingsStore(BitWriter.decodeSegment(getEncodedLabel(), 0, 13, 696));
            titleText = new BoundedVector(StateAccessors.decodeSegmentState(getEncodedLabel(), 13, 8, 711));
            hintText = new BoundedVector(GuardedAccessors.decodeSegment(getEncodedLabel(), 21, 8, 3262));
            highlightIds = new int[]{79, 80, 81, 85, 86, 90, 91, 92, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108};
        }
    }

    /**
     * Linear scan of the loaded data vector that compares each element, cast to String, with
     * AppContext.sameName; it stops at the first match and returns false for an empty vector. The
     * vector and its size are read again from GameAccessors on every iteration.
     */
    public static boolean containsName(final String str) {
        boolean exists = false;
        for (int i = 0; i < GameAccessor.vectorSize(GameAccessors.getLoadedData()); i++) {
            if (AppContext.sameName((String) ArrayUtil.getItem(GameAccessors.getLoadedData(), i), str)) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * Returns the highlight list only while the render mode is zero or negative, otherwise null.
     */
    private static int[] getHighlightIds() {
        return GameAccessor.getRenderMode() <= 0 ? highlightIds : null;
    }

    public final void paintSprite(CanvasHelper canvas) {
        // Skips painting while suspended, and for id 279 when the HUD check reaches 110 or more.
        if (StateAccessors.isSuspended()) return;
        if (GameAccessor.disconnectConnection(this) == 279
                && GameAccessors.printIoException(AppContext.getHudValue()) >= 110) return;

        int cellSize = AppContext.getCellSize();
        int scrollY = StateAccessors.getScrollY();

        // The image is looked up in a cache by a path built from the sprite name for this id; a
        // missing image or id 96 ends the paint.
        Image idleImg = (Image) StateAccessors.getCachedImage(ArrayUtil.getEmptyArray(),
                StateAccessors.buildPath(new StringBuffer(AppContext.getSpriteName(GameAccessor.disconnectConnection(this)))));

        if (idleImg == null || GameAccessor.disconnectConnection(this) == 96) return;

        // Layer 4 shifts the sprite by half a cell from 100; with cellSize 25, (-25)/2 truncates
        // to -12, which gives drawX 88.
        if (StateAccessors.getLayer(this) == 4) {
            drawX = -cellSize / 2 + 100;
        }

        // Id 28 on layer 3 uses a third of a cell from 200: cellSize 24 gives -8 + 200 = 192.
        if (GameAccessor.disconnectConnection(this) == 28 && StateAccessors.getLayer(this) == 3) {
            drawX = -cellSize / 3 + 200;
        }

        // Ids 67 to 70 on layer 3 get the same offset as id 28.
        if ((GameAccessor.disconnectConnection(this) == 67 || GameAccessor.disconnectConnection(this) == 68
                || GameAccessor.disconnectConnection(this) == 69 || GameAccessor.disconnectConnection(this) == 70)
                && StateAccessors.getLayer(this) == 3) {
            drawX = -cellSize / 3 + 200;
        }

        // Highlight matching runs only while AppContext.getTimeLimit() is positive; a match on any
        // layer below 4 overrides the x offset set above and also sets drawY.
        boolean isTarget = false;
        if (AppContext.getTimeLimit() > 0) {
            for (int k = 0; k < getHighlightIds().length; k++) {
                if (GameAccessor.disconnectConnection(this) == getHighlightIds()[k]) {
                    isTarget = true;
                    break;
                }
            }
        }
        if (isTarget && StateAccessors.getLayer(this) < 4) {
            // Example: cellSize 32 and scrollY 64 give drawX -2 + 50 = 48 and drawY 2 - 15 = -13.
            drawX = -(cellSize >> 4) + 50;
            drawY = (scrollY >> 5) - 15;
        }

        // The screen position is left pad plus left padding plus drawX, and offset Y plus top
        // padding plus drawY; the checks and draws below compute the same sums again.
        int screenX = ArrayUtil.getLeftPad(this) + GuardedAccessors.getPadLeft(this) + getDrawX(this);
        int screenY = GameAccessor.getOffsetY(this) + GuardedAccessors.getPadTop(this) + getDrawY(this);

        // Visibility test: the right edge must reach cellSize and the left edge must stay within
        // view width plus cellSize, while the image must overlap the vertical window from scrollY
        // to getMaxOffset() plus scrollY.
        if (ArrayUtil.getLeftPad(this) + GuardedAccessors.getPadLeft(this) + getImageWidth(idleImg) + getDrawX(this) >= cellSize
                && ArrayUtil.getLeftPad(this) + GuardedAccessors.getPadLeft(this) + getDrawX(this) <= BitWriter.getViewWidth() + cellSize
                && GameAccessor.getOffsetY(this) + GuardedAccessors.getPadTop(this) + getDrawY(this) + getImageHeight(idleImg) >= scrollY
                && GameAccessor.getOffsetY(this) + GuardedAccessors.getPadTop(this) + getDrawY(this) <= GameAccessor.getMaxOffset() + scrollY) {

            // Draws the whole scaled image from its top-left corner; frameIndex is passed as the
            // transform only when ArrayUtil.getDataIndex() is negative, otherwise 0.
            drawImage(canvas, idleImg, 0, 0, getImageCenter(idleImg), getImageOffset(idleImg),
                    ArrayUtil.getDataIndex() < 0 ? frameIndex : 0,
                    ArrayUtil.getLeftPad(this) + GuardedAccessors.getPadLeft(this) + getDrawX(this),
                    GameAccessor.getOffsetY(this) + GuardedAccessors.getPadTop(this) + getDrawY(this), 0);

            // For id 11, unless the input state is 122, a 48 by 14 box is filled 24 pixels below
            // the sprite and two 24-pixel icons are drawn side by side on it.
            if (GameAccessor.disconnectConnection(this) == 11 && GameAccessor.getInputState() != 122) {
                GuardedAccessors.fillRectSafe(canvas, screenX, screenY + 24, 48, 14);
                for (int btnIdx = 0; btnIdx < 2; btnIdx++) {
                    // Modulo binds before the shift, so ticks 0–3 of each 8 give source y 0 and
                    // ticks 4–7 give 24; tick 13 gives 5 >> 2 = 1, so 24. Both icons show the same
                    // frame.
                    int btnX = (GameAccessor.getAnimTick() % 8 >> 2) * 24;
                    drawImage(canvas, GameAccessor.getIconImage(), 0, btnX, 24, 24, 0, screenX + btnIdx * 24, screenY + 24, 0);
                }

                GuardedAccessors.fillRectSafe(canvas, AppContext.getCellSize(), StateAccessors.getScrollY(),
                        GameAccessors.getClipWidth(), StateAccessors.getTimeLimit());
            }
        }
        // mirrored copy on the opposite side
        if (GameAccessor.getRenderMode() < 0 && TileMap.isClimbableState()
                && GameAccessor.disconnectConnection(this) > 137
                && GameAccessor.disconnectConnection(this) != 156 && GameAccessor.disconnectConnection(this) != 159
                && GameAccessor.disconnectConnection(this) != 157 && GameAccessor.disconnectConnection(this) != 165
                && GameAccessor.disconnectConnection(this) != 167 && GameAccessor.disconnectConnection(this) != 168
                && GameAccessor.disconnectConnection(this) != 169 && GameAccessor.disconnectConnection(this) != 170
                && GameAccessor.disconnectConnection(this) != 238
                && GuardedAccessors.getScreenWidth() - (ArrayUtil.getLeftPad(this) + GuardedAccessors.getPadLeft(this) + getDrawX(this)) >= cellSize
                && GuardedAccessors.getScreenWidth() - (ArrayUtil.getLeftPad(this) + GuardedAccessors.getPadLeft(this) + getDrawX(this) + getImageWidth(idleImg)) <= BitWriter.getViewWidth() + cellSize
                && GameAccessor.getOffsetY(this) + GuardedAccessors.getPadTop(this) + getDrawY(this) + getImageHeight(idleImg) >= scrollY
                && GameAccessor.getOffsetY(this) + GuardedAccessors.getPadTop(this) + getDrawY(this) <= GameAccessor.getMaxOffset() + scrollY
                && (GameAccessor.disconnectConnection(this) < 241 || GameAccessor.disconnectConnection(this) >= 266)) {

            // The mirrored copy needs a negative render mode, a climbable state, and an id above
            // 137 that is neither in the listed exceptions nor in 241–265, plus its reflected box
            // inside the same vertical window. Its x is the screen width minus the sprite's left
            // edge minus the scaled width: a screen width of 240, left edge 40 and width 30 give
            // 170. Transform 2 is passed in place of frameIndex.
            drawImage(canvas, idleImg, 0, 0, getImageCenter(idleImg), getImageOffset(idleImg), 2,
                    GuardedAccessors.getScreenWidth() - (ArrayUtil.getLeftPad(this) + GuardedAccessors.getPadLeft(this) + getDrawX(this)) - getImageCenter(idleImg),
                    GameAccessor.getOffsetY(this) + GuardedAccessors.getPadTop(this) + getDrawY(this), 0);
        }
    }

    /**
     * Reads the width straight from the Image when the gate hash is negative, else 0; the
     * visibility checks use it.
     */
    private static int getImageWidth(final Object obj) {
        return GameAccessors.getGateHash() < 0 ? ((Image) obj).getWidth() : 0;
    }

    /**
     * Scaled width from CanvasHelper when hashKey is non-negative, else 0; used as the draw width
     * and as the mirror shift.
     */
    private static int getImageCenter(final Object obj) {
        return StateAccessors.hashKey() >= 0 ? CanvasHelper.getScaledImageWidth((Image) obj) : 0;
    }

    /**
     * Scaled height when BitWriter.isEnabled() is positive, else 0; used as the draw height.
     */
    private static int getImageOffset(final Object obj) {
        return BitWriter.isEnabled() > 0 ? CanvasHelper.getScaledImageHeight((Image) obj) : 0;
    }

    /**
     * Forwards to drawScaledImage only when StateAccessors.hashKey() is positive; otherwise
     * nothing is drawn.
     */
    private static void drawImage(CanvasHelper canvas, final Object obj, final int x, final int y,
                                   final int w, final int h, final int transform, final int posX, final int posY, final int anchor) {
        if (StateAccessors.hashKey() > 0) {
            canvas.drawScaledImage((Image) obj, 0, y, w, h,
                    transform, posX, posY, 0);
        }
    }

    /**
     * Unscaled image height when the render mode is zero or negative, else 0; only the visibility
     * checks use it.
     */
    private static int getImageHeight(final Object obj) {
        return GameAccessor.getRenderMode() <= 0 ? ((Image) obj).getHeight() : 0;
    }

    /**
     * Returns the instance x offset when the guard value is non-negative, else 0.
     */
    private static int getDrawX(final Sprite sp) {
        return GuardedAccessors.guardedHashCode() >= 0 ? sp.drawX : 0;
    }

    /**
     * Returns the instance y offset only when the guard value is positive, else 0.
     */
    private static int getDrawY(final Sprite sp) {
        return GuardedAccessors.guardedHashCode() > 0 ? sp.drawY : 0;
    }

    /**
     * Returns the encoded array only while the gate hash is zero or negative, the same condition
     * the initializer tests.
     */
    private static short[] getEncodedLabel() {
        return GameAccessors.getGateHash() <= 0 ? encodedLabel : null;
    }
}
