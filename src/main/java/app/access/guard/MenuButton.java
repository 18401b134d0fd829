/*
 * Draws and hit-tests a fixed set of static menu buttons on a GraphicsSurface and runs their
 * CommandListener2 actions. layoutButtons assigns each role button's posX and posY from the screen
 * size and button-image size, then paints it through QueryHelper.dispatchPaint. drawButton,
 * drawButtonWithLabel and drawOverlay each render one button from those coordinates, and
 * checkPointerHit tests the pointer against the same position. updateButtons polls the role
 * buttons returned by other classes and runs the actions of those that are ready, and activate
 * calls a button's own listener. Labels and command strings are decoded from one shared short
 * table when the class initializes.
 */
package app.access.guard;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.auto.PanelController;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.ui.GraphicsSurface;
import app.ui.GuardedAccess;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

import javax.microedition.lcdui.Image;

// Image-based menu buttons with pointer hit detection
public final class MenuButton {
    // encoded string table, read through getEncodedData()
    private static final short[] encodedData = {2152, 2158, 2168, 2142, 2172, 2157, 2158, 2152, 2161, 2168, 1247, 1241, 1231,
            1274, 1221, 1240, 1227, 1246, 1227, 2972, 3007, 2978, 1358, 1350, 1357, 1366, 1401, 1356, 1357, 1350, 2146,
            5837, 2120, 2113, 2082, 2085, 2110, 2081, 717, 718, 704, 709, 748, 704, 721, 749, 708, 711, 725, 1564, 1567,
            1553, 1556, 1597, 1553, 1536, 1570, 1561, 1559, 1560, 1540, 1898, 1897, 1895, 1890, 1867, 1895, 1910, 1861,
            1891, 1896, 1906, 1891, 1908, 2387, 2082, 2093, 2084, 2147, 2087, 2090, 2147, 2080, 2091, 2102, 2106, 5760,
            2093, 1205, 1476, 1483, 1474, 1413, 1473, 1367, 1413, 1479, 1482, 1494, 1494};

    /**
     * Text drawn on the button; every draw method skips the text when the label read back equals
     * QueryHelper.emptyString().
     */
    public String label;
    /**
     * Set by a press inside the hit box and cleared when the pointer is outside the box or a click
     * completes.
     */
    public boolean hovered;
    /**
     * Reset to false at the start of every checkPointerHit call and set only by a press inside the
     * box, so drawButtonWithLabel shows the pressed banner only after a check that saw a press.
     */
    public boolean pressed;

    // this button's image
    public int imageIndex = -1;
    // this button's position
    public int posX, posY;
    /** The button's offset (QueryHelper.getButtonOffset), and whether it is a toggle (QueryHelper.isToggle). */
    public int offset;
    public boolean toggle;

    // this button's action listener
    public CommandListener2 action;

    // buttons
    public static MenuButton playButton     = new MenuButton(FieldAccessors.xorToString(getEncodedData(), 30, 4, 2086), -1, new CommandListener2(3, MenuStrings.decodeShorts(getEncodedData(), 34, 4, 2129)));
    /**
     * These initializers rely on encodedData being declared above them: static fields initialize
     * in text order, so the table is already filled when getEncodedData runs here.
     */
    public static MenuButton closeButton    = new MenuButton(QueryHelper.xorToString(getEncodedData(), 19, 3, 3031), -1, new CommandListener2(2, ScreenUtil.decodeChars(getEncodedData(), 22, 8, 1315)));
    /**
     * -1 is the value drawButtonWithLabel compares the image index against to skip its extra
     * drawRect call; okButton and exitButton are the only buttons here with another value.
     */
    public static MenuButton okButton       = new MenuButton(QueryHelper.emptyString(), 1088, new CommandListener2(0, CommandDispatcher.xorChars(getEncodedData(), 0, 10, 2077)));
    public static MenuButton soundButton    = new MenuButton(QueryHelper.emptyString(), -1, new CommandListener2(4, GuardedAccessors.xorChars(getEncodedData(), 38, 11, 673)));
    public static MenuButton musicButton    = new MenuButton(QueryHelper.emptyString(), -1, new CommandListener2(5, CommandDispatcher.xorChars(getEncodedData(), 49, 12, 1648)));
    public static MenuButton helpButton     = new MenuButton(QueryHelper.emptyString(), -1, new CommandListener2(6, app.access.guard.GuardedAccess.decode(getEncodedData(), 61, 13, 1798)));
    public static MenuButton exitButton     = new MenuButton(QueryHelper.emptyString(), 7993, new CommandListener2(1, app.access.guard.GuardedAccess.decode(getEncodedData(), 10, 9, 1194)));

    public static boolean enabled = true;

    // construct
    private MenuButton(String label, int imageIndex, CommandListener2 actionListener) {
        // posX and posY start at 0, so a button has no meaningful position until layoutButtons has
        // run with the menu shown.
        this.label = label;
        this.imageIndex = imageIndex;
        this.action = actionListener;
        this.hovered = false;
    }

    // image width & height access

    private static int imageWidth(Object img) {
        // Yields 0 when FieldAccessors.hashGuard() is positive, which gives callers a zero-sized
        // box; img must be a javax.microedition.lcdui.Image or the cast throws ClassCastException.
        return FieldAccessors.hashGuard() <= 0 ? ((Image) img).getWidth() : 0;
    }

    private static int imageHeight(Object img) {
        return FieldAccessors.hashGuard() <= 0 ? ((Image) img).getHeight() : 0;
    }

    // draw a button that uses the shared icon image, with its focus cursor
    public static void drawButton(MenuButton _button, GraphicsSurface g) {
        // Returns without drawing whenever GatedCalls.hashKey() is zero or positive.
        if (GatedCalls.hashKey() >= 0) return;
        // display button image
        if (AccessHelper.getIconImage() != null) {
            // The three role buttons share one icon image and differ only in the transform value
            // passed to drawImage: 0 for the right button, 5 for the middle and 3 for the left.
            // Any other button draws no icon but can still get the cursor.
            int w = imageWidth(AccessHelper.getIconImage());
            int h = imageHeight(AccessHelper.getIconImage());
            if (_button == FieldGuards.getRightButton()) {
                drawImage(g, AccessHelper.getIconImage(), 0, 0, w, h, 0, app.access.guard.GuardedAccess.getX(_button), QueryHelper.getY(_button), 0);
            } else if (_button == GatedCalls.getMiddleButton()) {
                drawImage(g, AccessHelper.getIconImage(), 0, 0, w, h, 5, app.access.guard.GuardedAccess.getX(_button), QueryHelper.getY(_button), 0);
            } else if (_button == FieldGuard.getLeftButton()) {
                drawImage(g, AccessHelper.getIconImage(), 0, 0, w, h, 3, app.access.guard.GuardedAccess.getX(_button), QueryHelper.getY(_button), 0);
            }
            // display selection indicator
            if (QueryHelper.isFocused(_button) && GuardedAccess.getCursorImage() != null) {
                // The cursor is drawn 7 px left of and 5 px above the button origin, so a button
                // at (100, 200) puts it at (93, 195).
                drawImageAt(g, GuardedAccess.getCursorImage(), app.access.guard.GuardedAccess.getX(_button) - 7, QueryHelper.getY(_button) - 5, 0);
            }
        }
    }

    private static void drawImage(GraphicsSurface g, Object img, int u, int v, int w, int h, int transform, int x, int y, int dummy) {
        if (MenuStrings.seedHash() <= 0) {
            // Copies a w by h region taken from (0, 0) of the image to (x, y) with the given
            // transform, and only when MenuStrings.seedHash() is zero or negative.
            g.drawImageSection((Image) img, 0, 0, w, h, transform, x, y, 0);
        }
    }

    // draw a text button: background image, label and optional icon
    public static void drawButtonWithLabel(MenuButton _button, GraphicsSurface g) {
        if (app.access.guard.GuardedAccess.hashKey() >= 0) return;
        // Nothing is drawn while AccessHelper.isPanelHidden() is true. The pressed banner replaces
        // the normal button image only when GuardedAccess.getHashKey() is negative and the last
        // checkPointerHit saw a press.
        if (!AccessHelper.isPanelHidden()) {
            // display button image
            Image img = GuardedAccess.getHashKey() < 0 && _button.pressed ? GuardedAccessors.getBanner() : Accessors.getButtonImage();
            drawImageAt(g, img, app.access.guard.GuardedAccess.getX(_button), QueryHelper.getY(_button), 0);
        }
        if (!FieldGuard.equalsString(FieldAccessors.getLabel(_button), QueryHelper.emptyString())) {
            int w = imageWidth(Accessors.getButtonImage());
            int h = imageHeight(Accessors.getButtonImage());
            // The text y works out to posY + 10 because the two h / 2 terms cancel. The text x is
            // posX + 1 + w / 2, so a 60 px wide button image at posX 20 puts it at x 51.
            ScreenUtil.drawText(FieldGuards.getDefaultFont(), g, FieldAccessors.getLabel(_button), app.access.guard.GuardedAccess.getX(_button) + 1 + w / 2, QueryHelper.getY(_button) + h / 2 - imageHeight(Accessors.getButtonImage()) / 2 + 10, 3);
        }
        if (GuardedAccess.getImageIndex(_button) != -1) {
            // The extra icon goes to the middle of the button image area, e.g. (posX + 30, posY +
            // 15) for a 60 by 30 image.
            app.access.guard.GuardedAccess.drawRect(g, GuardedAccess.getImageIndex(_button), app.access.guard.GuardedAccess.getX(_button) + imageWidth(Accessors.getButtonImage()) / 2, QueryHelper.getY(_button) + imageHeight(Accessors.getButtonImage()) / 2, 0, 3);
        }
    }

    private static void drawImageAt(GraphicsSurface g, Object img, int x, int y, int dummy) {
        if (app.access.guard.GuardedAccess.hashKey() <= 0) {
            g.drawImageAt((Image) img, x, y, 0);
        }
    }

    public static void drawOverlay(MenuButton _button, GraphicsSurface g) {
        // Returns without drawing whenever GatedCalls.hashKey() is zero or positive.
        if (GatedCalls.hashKey() >= 0) return;
        // Both branches draw the same button with different captions and caption x offsets. The
        // first runs when sound is enabled, the second only when the PanelController instance is
        // visible, and otherwise nothing is drawn.
        if (AccessHelper.isSoundEnabled()) {
            // draw the caption
            AccessHelper.drawText(GuardedAccessors.getFontSpecAlt(), g, app.access.guard.GuardedAccess.decode(getEncodedData(), 74, 14, 2115), (Accessors.getScreenWidth() / 2) - 35, (app.access.guard.GuardedAccess.getScreenHeight() / 2) - 20, 0, FieldGuards.getDefaultFont());
            // display button image
            Image img = QueryHelper.isFocused(_button) ? CommandDispatcher.getFocusedImage() : FieldGuard.getUnfocusedImage();
            // Focused buttons use the focused image and others the unfocused one, but label
            // placement always measures the unfocused image, whichever image was drawn.
            drawImageAt(g, img, app.access.guard.GuardedAccess.getX(_button), QueryHelper.getY(_button), 0);
            if (!FieldGuard.equalsString(FieldAccessors.getLabel(_button), QueryHelper.emptyString())) {
                int w = imageWidth(FieldGuard.getUnfocusedImage());
                int h = imageHeight(FieldGuard.getUnfocusedImage());
                // The label y is posY + h / 2 - 6, so posY 100 with a 40 px tall image gives 114.
                ScreenUtil.drawText(FieldGuards.getDefaultFont(), g, FieldAccessors.getLabel(_button), app.access.guard.GuardedAccess.getX(_button) + 1 + w / 2, QueryHelper.getY(_button) + h / 2 - 6, 3);
            }
        } else {
            PanelController panel = QueryHelper.getInstance();
            // panel.isVisible() is read only when Accessors.hashConst() is zero or negative;
            // otherwise the branch treats the panel as not visible.
            boolean visible = Accessors.hashConst() <= 0 ? panel.isVisible() : false;
            if (visible) {
                // draw the caption
                AccessHelper.drawText(GuardedAccessors.getFontSpecAlt(), g, ScreenUtil.decodeChars(getEncodedData(), 88, 12, 1445), (Accessors.getScreenWidth() / 2) - 30, (app.access.guard.GuardedAccess.getScreenHeight() / 2) - 20, 0, FieldGuards.getDefaultFont());
                // display button image
                Image img = QueryHelper.isFocused(_button) ? CommandDispatcher.getFocusedImage() : FieldGuard.getUnfocusedImage();
                drawImageAt(g, img, app.access.guard.GuardedAccess.getX(_button), QueryHelper.getY(_button), 0);
                if (!FieldGuard.equalsString(FieldAccessors.getLabel(_button), QueryHelper.emptyString())) {
                    int w = imageWidth(FieldGuard.getUnfocusedImage());
                    int h = imageHeight(FieldGuard.getUnfocusedImage());
                    ScreenUtil.drawText(FieldGuards.getDefaultFont(), g, FieldAccessors.getLabel(_button), app.access.guard.GuardedAccess.getX(_button) + 1 + w / 2, QueryHelper.getY(_button) + h / 2 - 6, 3);
                }
            }
        }
    }

    // run the actions of the buttons that are ready
    public static void updateButtons() {
        // Each role button is polled independently in this fixed order, so one call can run
        // several actions if several buttons are ready.
        if (AccessHelper.isReady(FieldGuards.getCenterButton())) app.access.guard.GuardedAccess.runAction(FieldGuards.getCenterButton());
        if (AccessHelper.isReady(FieldGuard.getLeftButton())) app.access.guard.GuardedAccess.runAction(FieldGuard.getLeftButton());
        if (AccessHelper.isReady(FieldGuards.getRightButton())) app.access.guard.GuardedAccess.runAction(FieldGuards.getRightButton());
        if (AccessHelper.isReady(GatedCalls.getMiddleButton())) app.access.guard.GuardedAccess.runAction(GatedCalls.getMiddleButton());
        // Corner buttons act only while the menu is shown, the root menu is not null and
        // CommandDispatcher.countItems() is exactly 1.
        if (Accessors.isMenuShown() && !CommandDispatcher.isNull(ScreenUtil.getRootMenu()) && CommandDispatcher.countItems() == 1) {
            if (AccessHelper.isReady(FieldGuard.getFirstCornerButton())) app.access.guard.GuardedAccess.runAction(FieldGuard.getFirstCornerButton());
            if (AccessHelper.isReady(app.access.guard.GuardedAccess.getSecondCornerButton())) app.access.guard.GuardedAccess.runAction(app.access.guard.GuardedAccess.getSecondCornerButton());
            if (AccessHelper.isReady(FieldAccessors.getThirdCornerButton())) app.access.guard.GuardedAccess.runAction(FieldAccessors.getThirdCornerButton());
        }
    }

    private static short[] getEncodedData() {
        // Returns null when app.guard2.GuardedAccess.hashKey() is positive, and every decode call
        // in this class receives whatever is returned here.
        return app.guard2.GuardedAccess.hashKey() <= 0 ? encodedData : null;
    }

    // position and paint the buttons
    public static void layoutButtons(GraphicsSurface g) {
        // While the menu is hidden nothing is placed or painted, so all buttons keep their
        // previous positions.
        if (!Accessors.isMenuShown()) return;
        int btnWidth = imageWidth(Accessors.getButtonImage());
        int btnHeight = imageHeight(Accessors.getButtonImage());
        int alignX = Accessors.getScreenWidth() - btnWidth;
        // alignY subtracts btnWidth and 7 from the screen height. A 240 by 320 screen with a 40 px
        // wide image gives alignX 200 and alignY 273, which puts the first corner button at (195,
        // 231).
        int alignY = app.access.guard.GuardedAccess.getScreenHeight() - btnWidth - 7;
        // buttons near the bottom-right corner
        if (app.access.guard.GuardedAccess.getMenuState() == 0 && QueryHelper.getOverlay(FieldGuards.getMainScreen()) == null) {
            FieldGuard.getFirstCornerButton().posX = alignX - 5;
            FieldGuard.getFirstCornerButton().posY = alignY - 42;
            QueryHelper.dispatchPaint(FieldGuard.getFirstCornerButton(), g);
            app.access.guard.GuardedAccess.getSecondCornerButton().posX = alignX - 40;
            app.access.guard.GuardedAccess.getSecondCornerButton().posY = alignY - 30;
            QueryHelper.dispatchPaint(app.access.guard.GuardedAccess.getSecondCornerButton(), g);
            FieldAccessors.getThirdCornerButton().posX = alignX - 50;
            FieldAccessors.getThirdCornerButton().posY = alignY + 5;
            QueryHelper.dispatchPaint(FieldAccessors.getThirdCornerButton(), g);
        }
        // button in the screen center
        FieldGuards.getCenterButton().posX = Accessors.getScreenWidth() / 2 - 15;
        FieldGuards.getCenterButton().posY = app.access.guard.GuardedAccess.getScreenHeight() / 2 - 5;
        QueryHelper.dispatchPaint(FieldGuards.getCenterButton(), g);
        // The left, middle and right buttons are offset from the button image size, not the screen
        // size. A 40 by 30 image gives (18, 103), (46, 107) and (78, 103).
        FieldGuard.getLeftButton().posX = btnWidth - 22;
        FieldGuard.getLeftButton().posY = btnHeight + 73;
        QueryHelper.dispatchPaint(FieldGuard.getLeftButton(), g);
        GatedCalls.getMiddleButton().posX = btnWidth + 6;
        GatedCalls.getMiddleButton().posY = btnHeight + 77;
        QueryHelper.dispatchPaint(GatedCalls.getMiddleButton(), g);
        FieldGuards.getRightButton().posX = btnWidth + 38;
        FieldGuards.getRightButton().posY = btnHeight + 73;
        QueryHelper.dispatchPaint(FieldGuards.getRightButton(), g);
    }

    // returns true when the button was clicked
    public final boolean checkPointerHit() {
        // pressed is cleared first, so a press seen by an earlier check never carries into this
        // one.
        pressed = false;
        int w, h;
        // Role buttons use the shared icon size plus 10 px in each dimension, and they cannot be
        // hit at all when there is no icon image.
        if (this == FieldGuard.getLeftButton() || this == FieldGuards.getRightButton() || this == GatedCalls.getMiddleButton()) {
            if (AccessHelper.getIconImage() != null) {
                w = imageWidth(AccessHelper.getIconImage()) + 10;
                h = imageHeight(AccessHelper.getIconImage()) + 10;
            } else {
                return false;
            }
        } else if (this == FieldGuards.getCenterButton()) {
            // The center button's box takes its width from the unfocused image and its height from
            // app.guard2.GuardedAccess.getCenterImage().
            w = imageWidth(FieldGuard.getUnfocusedImage());
            h = imageHeight(app.guard2.GuardedAccess.getCenterImage());
        } else {
            w = imageWidth(Accessors.getButtonImage());
            h = imageHeight(Accessors.getButtonImage());
        }
        // The box starts 5 px left of and above the button. With the +10 padding, a 30 by 30 icon
        // at (100, 200) is hit over a 40 by 40 area from (95, 195) to (135, 235).
        if (GuardedAccessors.checkBounds(app.access.guard.GuardedAccess.getX(this) - 5, QueryHelper.getY(this) - 5, w, h)) {
            // pointer is in bounds
            if (GuardedAccess.isPointerPressed()) {
                this.pressed = true;
                this.hovered = true;
            }
            // A release counts as a click only while FieldGuard.isClickEnabled() holds. The root
            // menu's current item is cleared before the click is reported. If a press and a
            // release arrive in the same call, pressed stays true but hovered ends false.
            if (CommandDispatcher.isPointerReleased() && FieldGuard.isClickEnabled()) {
                // click
                ScreenUtil.getRootMenu().current = null;
                this.hovered = false;
                // can consume event
                return true;
            }
        } else {
            // not in bounds
            this.hovered = false;
        }
        // Presses, hovering and misses all return false; only the release path returns true.
        return false;
    }

    public final void activate() {
        // beforeAction always runs first, even when the listener call below is skipped.
        app.access.guard.GuardedAccess.beforeAction();
        // act is null unless GuardedAccess.getHashKey() is negative. The method returns before the
        // call unless FieldAccessors.hashGuard() is negative, and the listener receives 0 and a
        // null argument.
        CommandListener2 act = GuardedAccess.getHashKey() >= 0 ? null : this.action;
        if (FieldAccessors.hashGuard() >= 0) return;
        ((CommandListener2) act).onEvent(0, null);
    }

}
