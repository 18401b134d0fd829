/*
 * A menu entry that stores a caption, an index, a position, an optional cursor sprite and a
 * payload. It paints itself either as an icon with a caption beside it or as a three-part bar with
 * the caption, and hit-tests the pointer against its own bounds. The six static images are created
 * when the class initializes, each from a path decoded from its own slice of shortTable. The
 * static helpers draw through a Renderer or return images and sizes, each gated on a check of
 * global game state. Calling reset before paint switches the entry from the 76-pixel bar to the
 * 160-pixel bar.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Engine;

public final class GameScreen4 {
    /**
     * Encoded data read in consecutive slices: 0+23, 23+22, 45+24, 69+23, 92+22 and 114+24. Each
     * slice is decoded with its own key.
     */
    private static final short[] shortTable = {3262, 3324, 3312, 3320, 3327, 3288, 3324, 3312, 3318, 3316, 3262, 3315, 3301,
            3327, 3233, 3325, 3316, 3319, 3301, 3263, 3297, 3327, 3318, 2686, 2620, 2608, 2616, 2623, 2584, 2620, 2608,
            2614, 2612, 2686, 2611, 2597, 2623, 2657, 2620, 2616, 2613, 2687, 2593, 2623, 2614, 451, 385, 397, 389, 386,
            421, 385, 397, 395, 393, 451, 398, 408, 386, 476, 414, 389, 395, 388, 408, 450, 412, 386, 395, 574, 636,
            624, 632, 639, 600, 636, 624, 630, 628, 574, 627, 613, 639, 544, 637, 628, 631, 613, 575, 609, 639, 630,
            1278, 1212, 1200, 1208, 1215, 1176, 1212, 1200, 1206, 1204, 1278, 1203, 1189, 1215, 1248, 1212, 1208, 1205,
            1279, 1185, 1215, 1206, 1343, 1405, 1393, 1401, 1406, 1369, 1405, 1393, 1399, 1397, 1343, 1394, 1380, 1406,
            1313, 1378, 1401, 1399, 1400, 1380, 1342, 1376, 1406, 1399};
    /**
     * Static fields initialize in textual order, so shortTable is already filled when these
     * decoders read it through getShortTable.
     */
    private static Image titleImage = loadImage(TextUtil.decodeString(getShortTable(), 0, 23, 3217));
    private static Image menuImage = loadImage(Resources.decodeChars(getShortTable(), 23, 22, 2641));
    private static Image scoreImage = loadImage(Layout.decodeShorts(getShortTable(), 45, 24, 492));
    private static Image gameOverImage = loadImage(Engine.decodeResource(getShortTable(), 69, 23, 529));
    private static Image helpImage = loadImage(Resources.decodeChars(getShortTable(), 92, 22, 1233));
    private static Image soundImage = loadImage(TextUtil.decodeString(getShortTable(), 114, 24, 1296));
    public String text;
    public String[] labels;
    public int index;
    public boolean visible = true;
    public Image topImage;
    public Image bottomImage;
    public int x = 0;
    public int y = 0;
    public int width;
    public int height;
    /**
     * Set to true by isReady while the pointer is pressed inside the entry. Cleared at the start
     * of each isReady call.
     */
    public boolean ready;
    public Object data;
    public String status = Resources.getEmptyText();

    public boolean flag;
    /**
     * Passed to Engine.startAnimation by layout. When it is null, layout animates the default
     * sprite.
     */
    private Sprite cursorSprite;
    /**
     * After reset this is 80, the caption offset used by the wide bar in paint.
     */
    private int cursorX;
    /**
     * Equals 1 after reset, which makes paint use the 160-pixel bar.
     */
    private int cursorY;

    /**
     * Every constructor sets ready to false and takes width and height from the global defaults.
     */
    public GameScreen4(String text, int index) {
        this.ready = false;
        this.width = GameCanvas.getDefaultWidth();
        this.height = Engine.getDefaultHeight();
        this.text = text;
        this.index = index;
    }

    public GameScreen4(String text, int x, int y) {
        this.ready = false;
        this.width = GameCanvas.getDefaultWidth();
        this.height = Engine.getDefaultHeight();
        this.text = text;
        this.index = 0;
        this.x = x;
        this.y = y;
    }

    public GameScreen4(String text, int index, Object data) {
        this.ready = false;
        this.width = GameCanvas.getDefaultWidth();
        this.height = Engine.getDefaultHeight();
        this.text = text;
        this.index = index;
        this.data = data;
    }

    public GameScreen4(String text, Sprite cursor, int index, Object data) {
        this.ready = false;
        this.width = GameCanvas.getDefaultWidth();
        this.height = Engine.getDefaultHeight();
        this.text = text;
        this.index = index;
        this.cursorSprite = cursor;
        this.data = data;
    }

    public GameScreen4(String text, AnimatedSprite sprite, int index, int x, int y) {
        this.ready = false;
        this.width = GameCanvas.getDefaultWidth();
        this.height = Engine.getDefaultHeight();
        this.text = text;
        this.index = index;
        this.cursorSprite = sprite;
        this.data = null;
        this.x = x;
        this.y = y;
    }

    // Draws a bar of width w: left cap, tiled 10px middle segments, a partial segment for the rest, right cap.
    private static void drawBar(Image el, Image em, Image en, int x, int y, int w, Renderer g) {
        // Caps are 10 pixels wide. With w = 76, middle segments are drawn at x+10 through x+50 and
        // end at x+60.
        for (int i = 10; i <= w - 20; i += 10) {
            drawImage(g, em, x + i, y, 0);
        }

        // The remainder for w = 76 is 6. The leftmost 6 columns of the middle image, 24 pixels
        // tall, are drawn at x+60. With w = 160 the remainder is 0 and only full segments are
        // drawn.
        int i2 = w % 10;
        if (i2 > 0) {
            drawSprite(g, em, 0, 0, i2, 24, 0, (x + w) - 10 - i2, y, 0);
        }

        // The right cap goes at x+w-10, so with w = 76 it starts at x+66, right after the partial
        // segment.
        drawImage(g, el, x, y, 0);
        drawImage(g, en, (x + w) - 10, y, 0);
    }

    public static Image getGameOverImage() {
        return GameCanvas.getCounter() <= 0 ? gameOverImage : null;
    }

    public static Image getSoundImage() {
        return Layout.getTick() < 0 ? soundImage : null;
    }

    public static Image getTitleImage() {
        return MenuItems.getStage() > 0 ? titleImage : null;
    }

    public static Image getMenuImage() {
        return GameState.getPhase() < 0 ? menuImage : null;
    }

    /**
     * Returns the image height when the state check passes, otherwise 0. paint uses it to centre
     * the caption vertically on the icon.
     */
    public static int getLevel(Object image) {
        return GameCanvas.getCounter() < 0 ? Renderer.getImageHeight((Image) image) : 0;
    }

    /**
     * Returns cursorY when the check passes, otherwise 0, so paint falls back to the narrow bar.
     */
    public static int getOffset(Object item) {
        return Layout.getTick() < 0 ? ((GameScreen4) item).cursorY : 0;
    }

    public static void drawSprite(Object graphics, Object image, int g, int srcY, int width, int x1, int transform, int destX, int y1, int y2) {
        if (GameState.getPhase() < 0) {
            ((Renderer) graphics).drawPiece((Image) image, g, srcY, width, x1, transform, destX, y1, y2);
        }
    }

    public static void drawWith(Object left, Object middle, Object right, int x, int y, int width, Object graphics) {
        if (TextUtil.getStatus() >= 0) {
            drawBar((Image) left, (Image) middle, (Image) right, x, y, width, (Renderer) graphics);
        }

    }

    public static Sprite getCursor(Object item) {
        return TextUtil.getStatus() > 0 ? ((GameScreen4) item).cursorSprite : null;
    }

    /**
     * Returns the image width when the check passes, otherwise 0. paint uses it to centre the
     * caption horizontally on the icon.
     */
    public static int getValueOf(Object image) {
        return Resources.getState() <= 0 ? Renderer.getImageWidth((Image) image) : 0;
    }

    public static Image getHelpImage() {
        return GameCanvas.getCounter() <= 0 ? helpImage : null;
    }

    public static void drawImage(Object graphics, Object image, int x, int y, int anchor) {
        if (GameState.getPhase() <= 0) {
            ((Renderer) graphics).drawText((Image) image, x, y, anchor);
        }

    }

    public static Image getScoreImage() {
        return TextUtil.getStatus() >= 0 ? scoreImage : null;
    }

    /**
     * The argument must be a String path. A non-String value fails the cast.
     */
    public static Image loadImage(Object path) {
        return MenuItems.getStage() >= 0 ? ImageLoader.createImage((String) path) : null;
    }

    public static short[] getShortTable() {
        return GameCanvas.getCounter() <= 0 ? shortTable : null;
    }

    /**
     * Returns cursorX when the check passes, otherwise 0.
     */
    public static int getOffsetOf(Object item) {
        return GameState.getPhase() <= 0 ? ((GameScreen4) item).cursorX : 0;
    }

    public final void layout() {
        Resources.refresh();
        // && binds tighter than ||. The animation resets only for a selected entry that either has
        // a caption other than the empty and placeholder texts, or has an icon.
        if (GameCanvas.isSelected(this) && (Engine.getText(this) != null && !TextUtil.textEquals(Engine.getText(this), Resources.getEmptyText()) && !TextUtil.textEquals(Engine.getText(this), Layout.getPlaceholderText()) || MenuItems.getIcon(this) != null)) {
            GameCanvas.resetAnimation();
        }
        // A positive effect id plays on this entry's own cursor sprite when one exists, otherwise
        // on the default sprite. Both calls pass the item index.
        if (Layout.getEffectId(this) > 0) {
            if (getCursor(this) != null) {
                Engine.startAnimation(getCursor(this), Layout.getEffectId(this), MenuItems.getItemIndex(this));
            } else {
                Engine.playAnimation(Engine.getDefaultSprite(), Layout.getEffectId(this), MenuItems.getItemIndex(this));
            }
        }

    }

    // Items with an icon draw the icon and centred text; others draw a bar background with the text.
    public final void paint(Renderer g) {
        if (MenuItems.getIcon(this) != null) {
            drawImage(g, MenuItems.getIcon(this), TextUtil.getItemX(this), Layout.getItemY(this), 0);
            // A highlighted entry shows its selected image when it has one. Otherwise it shows the
            // arrow.
            if (MenuItems.isHighlighted(this)) {
                if (GameCanvas.getSelectedImage(this) == null) {
                    // A centred arrow is offset by 8 in both directions and drawn with anchor 3
                    // instead of 0.
                    if (MenuItems.isArrowCentered(this)) {
                        drawImage(g, Engine.getArrowImage(), TextUtil.getItemX(this) + 8, Layout.getItemY(this) + 8, 3);
                    } else {
                        Image arrow = Engine.getArrowImage();
                        int itemX = TextUtil.getItemX(this);
                        // The arrow moves 10 pixels left when the icon is the same image as the
                        // checked icon.
                        int shift = TextUtil.isSameImage(MenuItems.getIcon(this), Resources.getCheckedIcon()) ? 10 : 0;
                        drawImage(g, arrow, itemX - shift, Layout.getItemY(this), 0);
                    }
                } else {
                    drawImage(g, GameCanvas.getSelectedImage(this), TextUtil.getItemX(this), Layout.getItemY(this), 0);
                }
            }
            // These comparisons use reference identity, so only the exact empty-text object or
            // null skips the caption.
            if (Engine.getText(this) != Resources.getEmptyText() && Engine.getText(this) != null) {
                BitmapFont font = !MenuItems.isHighlighted(this) ? Layout.getNormalFont() : GameCanvas.getHighlightFont();
                String caption = Engine.getText(this);
                int itemX = TextUtil.getItemX(this);
                // For a 32x20 icon at (10, 40), the caption is drawn at x = 10 + 16 = 26 and y =
                // 40 + 10 - 5 = 45.
                TextUtil.drawString(font, g, caption,
                        getValueOf(MenuItems.getIcon(this)) / 2 + itemX,
                        Layout.getItemY(this) + getLevel(MenuItems.getIcon(this)) / 2 - 5, 2);
            }
        } else {
            if (Engine.getText(this) != Resources.getEmptyText()) {
                // Wide mode (cursorY == 1) draws a 160-pixel bar. Otherwise the bar is 76 pixels
                // wide. Highlighted entries use the second set of three images.
                int barWidth = getOffset(this) == 1 ? 160 : 76;
                if (!MenuItems.isHighlighted(this)) {
                    drawWith(getTitleImage(), getMenuImage(), getScoreImage(), TextUtil.getItemX(this), Layout.getItemY(this), barWidth, g);
                } else {
                    drawWith(getGameOverImage(), getHelpImage(), getSoundImage(), TextUtil.getItemX(this), Layout.getItemY(this), barWidth, g);
                }
            }
            int textX;
            // Wide mode places the caption at cursorX, which is 80 after reset, the midpoint of a
            // 160 bar. Narrow mode uses 38, the midpoint of a 76 bar.
            if (getOffset(this) == 1) {
                textX = TextUtil.getItemX(this) + getOffsetOf(this);
            } else {
                textX = TextUtil.getItemX(this) + 38;
            }
            BitmapFont font = !MenuItems.isHighlighted(this) ? Layout.getNormalFont() : GameCanvas.getHighlightFont();
            TextUtil.drawString(font, g, Engine.getText(this), textX, Layout.getItemY(this) + 7, 2);
        }
    }

    /**
     * Puts the entry in wide mode for paint and sets width to match the 160-pixel bar.
     */
    public final void reset() {
        this.cursorY = 1;
        this.width = 160;
        this.cursorX = 80;
    }

    /**
     * Returns false whenever the pointer is outside the entry's rectangle. Inside it, a press sets
     * ready. The result is true only on a release while pointer input is enabled.
     */
    public final boolean isReady() {
        this.ready = false;
        if (!Resources.isPointerInside(TextUtil.getItemX(this), Layout.getItemY(this), Resources.getItemWidth(this), Layout.getItemHeight(this))) {
            return false;
        } else {
            if (Engine.isPointerPressed()) {
                this.ready = true;
            }

            return Engine.isPointerReleased() && Resources.isPointerEnabled();
        }
    }
}
