/*
 * A menu or soft-key item that holds display text, an action id, an optional payload and owner
 * listener, plus position, padding and press or selection state. The constructors differ only in
 * which of these they fill. activate fires a notification when the item is enabled and has usable
 * text or an image, then routes a positive action id to the owner listener or, without one, to the
 * current screen through CommandDispatcher. A static block loads six shared bar and icon images
 * from slices of one encoded path table, which drawTiledBar and the static getters serve to
 * painting code. updateSelected performs pointer hit testing.
 */
package app.ui;

import app.access.guard.GuardedAccess2;
import app.access.guard.GuardedState;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.guard2.UiResources;
import app.menu.AccessHelper;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.GuardedAccessors;
import javax.microedition.lcdui.Image;
import main.FieldGuards;

public final class MenuItem2 {
    /**
     * Path table read in six consecutive slices by the static block: offsets 0, 23, 45, 69, 92 and
     * 114 with lengths 23, 22, 24, 23, 22 and 24, each decoded with its own key.
     */
    private static final short[] encodedWords = {1746, 1680, 1692, 1684, 1683, 1716, 1680, 1692, 1690, 1688, 1746, 1695, 1673, 1683, 1741, 1681, 1688, 1691, 1673, 1747, 1677, 1683, 1690, 1311, 1373, 1361, 1369, 1374, 1401, 1373, 1361, 1367, 1365, 1311, 1362, 1348, 1374, 1280, 1373, 1369, 1364, 1310, 1344, 1374, 1367, 1371, 1305, 1301, 1309, 1306, 1341, 1305, 1301, 1299, 1297, 1371, 1302, 1280, 1306, 1348, 1286, 1309, 1299, 1308, 1280, 1370, 1284, 1306, 1299, 2394, 2328, 2324, 2332, 2331, 2364, 2328, 2324, 2322, 2320, 2394, 2327, 2305, 2331, 2372, 2329, 2320, 2323, 2305, 2395, 2309, 2331, 2322, 2463, 2525, 2513, 2521, 2526, 2553, 2525, 2513, 2519, 2517, 2463, 2514, 2500, 2526, 2433, 2525, 2521, 2516, 2462, 2496, 2526, 2519, 1887, 1821, 1809, 1817, 1822, 1849, 1821, 1809, 1815, 1813, 1887, 1810, 1796, 1822, 1857, 1794, 1817, 1815, 1816, 1796, 1886, 1792, 1822, 1815};
    /**
     * Shared images assigned once at class load; any of them is null when loadImage's guard fails.
     */
    private static Image barLeft;
    private static Image barStart;
    private static Image barMiddle;
    private static Image barEnd;
    private static Image iconCheck;
    private static Image iconArrow;
    public String label;
    public int itemId;
    public Object payload;
    public EventListener owner;
    public int offsetX;
    public int offsetY;
    public int padding;
    public Image imageNormal;
    public Image imageFocused;
    public Image imageDisabled;
    public boolean hidden;
    public boolean dirty;
    public boolean selected;
    public int textSize;
    public String[] lines;
    public boolean enabled;
    public boolean pressed;
    public boolean compact;
    public String text;

    /**
     * Every constructor starts from the same defaults: enabled, not pressed, not selected, zero
     * offsets, an empty label, and the platform text size and default padding.
     */
    public MenuItem2(String text, int actionId) {
        this.enabled = true;
        this.pressed = false;
        this.offsetX = 0;
        this.offsetY = 0;
        this.textSize = ScreenUtil.getTextSize();
        this.padding = UiResources.getDefaultPadding();
        this.selected = false;
        this.label = QueryHelper.emptyString();
        this.text = text;
        this.itemId = actionId;
    }

    /**
     * This form fixes a position and always sets action id 0.
     */
    public MenuItem2(String text, int offsetX, int offsetY) {
        this.enabled = true;
        this.pressed = false;
        this.offsetX = 0;
        this.offsetY = 0;
        this.textSize = ScreenUtil.getTextSize();
        this.padding = UiResources.getDefaultPadding();
        this.selected = false;
        this.label = QueryHelper.emptyString();
        this.text = text;
        this.itemId = 0;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public MenuItem2(String text, int actionId, Object payload) {
        this.enabled = true;
        this.pressed = false;
        this.offsetX = 0;
        this.offsetY = 0;
        this.textSize = ScreenUtil.getTextSize();
        this.padding = UiResources.getDefaultPadding();
        this.selected = false;
        this.label = QueryHelper.emptyString();
        this.text = text;
        this.itemId = actionId;
        this.payload = payload;
    }

    /**
     * The listener is kept as owner, which activate prefers over the current screen when
     * dispatching.
     */
    public MenuItem2(String label, EventListener listener, int actionId, Object payload) {
        this.enabled = true;
        this.pressed = false;
        this.offsetX = 0;
        this.offsetY = 0;
        this.textSize = ScreenUtil.getTextSize();
        this.padding = UiResources.getDefaultPadding();
        this.selected = false;
        this.label = QueryHelper.emptyString();
        this.text = label;
        this.itemId = actionId;
        this.owner = listener;
        this.payload = payload;
    }

    /**
     * A MenuScreen2 passed here becomes the owner in the same way as an EventListener.
     */
    public MenuItem2(String text, MenuScreen2 owner, int actionId, int offsetX, int offsetY) {
        this.enabled = true;
        this.pressed = false;
        this.offsetX = 0;
        this.offsetY = 0;
        this.textSize = ScreenUtil.getTextSize();
        this.padding = UiResources.getDefaultPadding();
        this.selected = false;
        this.label = QueryHelper.emptyString();
        this.text = text;
        this.itemId = actionId;
        this.owner = owner;
        this.payload = null;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    // Tiles the middle image across the width, then draws the remainder and both end caps.
    public static void drawTiledBar(Object left, Object middle, Object right, int x, int y, int width, GraphicsSurface g) {
        if (FieldGuards.hashConstant() <= 0) {
            Image leftImage = (Image)left;
            Image middleImage = (Image)middle;
            Image rightImage = (Image)right;
            GraphicsSurface surface = (GraphicsSurface)g;
            int offset = 10;

            // Middle tiles are 10 pixels wide and start 10 in. For a width of 55, tiles land at
            // 10, 20 and 30, the 5-pixel remainder is cut from the middle image at x + 40, and the
            // caps cover 0–10 and 45–55.
            while(offset <= width - 20) {
                drawImage(surface, middleImage, x + offset, y, 0);
                offset += 10;
            }

            // The offset variable is reused to hold the leftover width after whole tiles. Its
            // slice is taken 24 pixels tall from the top-left of the middle image.
            offset = width % 10;
            if (offset > 0 && GuardedAccess.getHashKey() <= 0) {
                surface.drawImageSection(middleImage, 0, 0, offset, 24, 0, x + width - 10 - offset, y, 0);
            }

            drawImage(surface, leftImage, x, y, 0);
            drawImage(surface, rightImage, x + width - 10, y, 0);
        }
    }

    public final void activate() {
        GuardedState.prepareAction();
        // Notifies only for an enabled item whose text is present, non-empty and not the
        // placeholder, or for any item with an image.
        if (GuardedAccess.isEnabled(this) && (AccessHelper.getText(this) != null && !FieldGuard.equalsString(AccessHelper.getText(this), QueryHelper.emptyString()) && !FieldGuard.equalsString(AccessHelper.getText(this), FieldGuards.getPlaceholder()) || FieldGuard.getImage(this) != null)) {
            GatedCalls.notifyActivated();
        }

        // Only positive command ids are dispatched. An owner gets the id and argument through
        // invokeListener; otherwise the current screen receives them.
        if (CommandDispatcher.getCommandId(this) > 0) {
            if (GuardedState.getOwner(this) != null) {
                GuardedAccess.invokeListener(GuardedState.getOwner(this), CommandDispatcher.getCommandId(this), CommandDispatcher.getCommandArg(this));
            } else {
                CommandDispatcher.dispatchCommand(FieldGuards.getCurrentScreen(), CommandDispatcher.getCommandId(this), CommandDispatcher.getCommandArg(this));
            }
        }

    }

    /**
     * Returns GraphicsSurface.scaledHeight of the image when the guard is negative, and 0
     * otherwise.
     */
    public static int imageHeight(Object image) {
        return GuardedAccess.getHashKey() < 0 ? GraphicsSurface.scaledHeight((Image)image) : 0;
    }

    public static int imageWidth(Object image) {
        return FieldGuard.getHashKey() < 0 ? ((Image)image).getWidth() : 0;
    }

    public static int imageExtent(Object image) {
        return FieldGuards.hashConstant() <= 0 ? GraphicsSurface.scaledHeight((Image)image) : 0;
    }

    /**
     * selected is cleared on every call and set again only while a press lands inside the bounds.
     * The method returns true for a release inside them, so callers act on release rather than on
     * press.
     */
    public final boolean updateSelected() {
        this.selected = false;
        if (GuardedAccessors.checkBounds(GuardedAccessors.getLevelCount(this), ScreenUtil.getOffsetY(this), GuardedAccess2.getItemHeight(this), GuardedAccess.getPadding(this))) {
            if (GuardedAccess.isPointerPressed()) {
                this.selected = true;
            }

            if (FieldGuard.isPointerReleased()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Yields null instead of loading when hashConstant() is zero or more, leaving the static image
     * fields unset.
     */
    private static Image loadImage(Object path) {
        return FieldGuards.hashConstant() < 0 ? ImageHelper.loadImage((String)path) : null;
    }

    /**
     * Draws only when the dispatch count is zero or more, so a negative count silently skips the
     * image.
     */
    public static void drawImage(GraphicsSurface graphics, Object image, int x, int y, int extra) {
        if (CommandDispatcher.getDispatchCount() >= 0) {
            graphics.drawImageAt((Image)image, x, y, extra);
        }

    }

    /**
     * Static image getters return the loaded image while their guard passes and null otherwise.
     */
    public static Image getBarLeft() {
        return CommandDispatcher.getDispatchCount() >= 0 ? barLeft : null;
    }

    public static Image getIconArrow() {
        return ScreenUtil.guardHash() >= 0 ? iconArrow : null;
    }

    public static Image getBarMiddle() {
        return FieldGuards.hashConstant() < 0 ? barMiddle : null;
    }

    public static Image getBarEnd() {
        return GuardedAccess.getHashKey() <= 0 ? barEnd : null;
    }

    public static Image getIconCheck() {
        return GuardedState.hashKey() < 0 ? iconCheck : null;
    }

    public static Image getBarStart() {
        return GuardedAccessors.getHashOffset() >= 0 ? barStart : null;
    }

    /**
     * Returns the path table only when keyHash() is negative, so each decode in the static block
     * otherwise receives null.
     */
    private static short[] getEncodedWords() {
        return QueryHelper.keyHash() < 0 ? encodedWords : null;
    }

    static {
        // The slices are decoded and loaded in table order, each with its own decoder and key.
        barLeft = loadImage(AccessHelper.readXorChars(getEncodedWords(), 0, 23, 1789));
        barStart = loadImage(FieldGuard.decodeString(getEncodedWords(), 23, 22, 1328));
        barMiddle = loadImage(ScreenUtil.decodeChars(getEncodedWords(), 45, 24, 1396));
        barEnd = loadImage(FieldGuards.xorToString(getEncodedWords(), 69, 23, 2421));
        iconCheck = loadImage(QueryHelper.xorToString(getEncodedWords(), 92, 22, 2480));
        iconArrow = loadImage(ScreenUtil.decodeChars(getEncodedWords(), 114, 24, 1904));
    }
}
