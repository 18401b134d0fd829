/*
 * Runs a login-style main menu screen built on Menu, with two text panels and a row of MenuItem2
 * buttons. The constructor sizes and places the panels and buttons from the screen width and
 * height. Each frame onUpdate ticks a countdown, rewrites the panel text, moves the offsets and
 * picks the soft keys. handleInput, onKey and paint handle focus, key routing and drawing, and
 * every button reports its numeric id to onEvent, which runs login, registration, storage writes
 * and popups. The methods share state through the instance fields (busy, isOnline, selectedIndex,
 * the animation counters) and the public statics that other classes also read or set.
 */
package app.ui;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import app.access.guard.GuardedAccess2;
import app.access.guard.VictoryTracker3;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.access.guard.GuardedAccess;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.util.MessageTable;
import main.Controls;
import main.FieldGuards;
import main.GameMidlet;

public final class MainMenuScreen extends Menu implements EventListener {
    /**
     * Toggled by command 2001 and set from computeKeyHash in the constructor (1 keeps it true, 2
     * clears it); saveCredentials stores the panel texts only while it is true, otherwise empty
     * strings.
     */
    private boolean isOnline;
    /**
     * Set by openMenu and cleared by command 1001 and cancelEntry; while true the soft keys become
     * cancel/help and the logged-in branch of onUpdate that locks the panels is skipped.
     */
    private boolean busy;
    public Keyed topPanel;
    public Keyed bottomPanel;
    private MenuItem2 titleLabel;
    private MenuItem2 playButton;
    private MenuItem2 cancelButton;
    private MenuItem2 menuButton;
    private MenuItem2 helpButton;
    private MenuItem2 exitButton;
    private MenuItem2 loginButton;
    public MenuItem2 dialog;
    /**
     * Which panel holds focus: 0 for bottomPanel, 1 for topPanel; handleInput keeps it in 0..1 and
     * submitEntry sets it directly.
     */
    private int selectedIndex;
    /**
     * Used as the width of both panels, not a height: 160 on screens at least 200 wide, otherwise
     * 140.
     */
    private int panelHeight;
    /**
     * Starts at -50 and eases toward panelX in onUpdate by half the remaining gap each frame.
     */
    private int scrollOffset;
    private int panelX;
    private int buttonY;
    private int contentY;
    private int listX;
    private int bottomY;
    /**
     * -1 keeps the tip rotation in onUpdate off, because that code only advances when this is zero
     * or more; from zero upward it indexes FieldGuard.getTips().
     */
    private int frameIndex;
    /**
     * spacing, offsetX, scrollY and direction together drive the bounce in onUpdate: offsetX acts
     * as a speed added to scrollY, spacing as the change in speed per frame, and direction as the
     * sign.
     */
    private int spacing;
    private int offsetX;
    private int scrollY;
    private int direction;
    public static Image splashImage;
    /**
     * Written by onUpdate as one less than ScreenUtil.getCountdown() once a second; reaching 0
     * shows the home screen.
     */
    public static short countdown;
    /**
     * lastUpdateTime holds the time of the latest update, and previousUpdateTime the time of the
     * last one-second tick; onUpdate compares the two to decide when to count down.
     */
    public static long lastUpdateTime;
    public static long previousUpdateTime;
    public static boolean flagV = false;
    public static boolean ready;
    /**
     * flagX marks a pending state save; onUpdate performs it and clears flagX only on a frame
     * where flagY, flagZ, flagA and flagB are all false.
     */
    public static boolean flagX;
    public static boolean flagY;
    public static boolean flagZ;
    public static boolean flagA;
    public static boolean flagB;
    public static String lastMessage;
    /**
     * Set by submitEntry from the stored lookups and set to true by command 1002 before an
     * automatic login.
     */
    public static boolean hasError = false;
    /**
     * Decode calls pass this table with pairs such as (0,5), (5,3), (8,4), (12,11) where each
     * pair's sum is the next start, so they read consecutive slices; inserting or removing one
     * entry would shift every later slice.
     */
    private static final short[] keys = {308, 319, 306, 308, 316, 985, 987, 987, 547, 562, 544, 544, 1666, 6152, 1708, 1765, 1709, 1706, 1713, 1705, 1708, 1707, 1696, 1320, 1413, 1411, 1429, 1410, 1488, 1425, 1439, 1485, 1488, 2840, 2846, 2824, 2847, 2860, 2818, 1680, 1682, 1682, 1907, 1890, 1904, 1904, 2636, 2634, 2652, 2635, 2680, 2646, 2068, 2066, 2052, 2067, 2080, 2062, 1813, 1807, 1840, 1811, 1819, 1813, 1810, 1884, 1870, 1857, 1884, 1571, 1573, 1587, 1572, 1559, 1593, 964, 430, 424, 446, 425, 507, 486, 507, 2932, 2852, 2869, 2855, 2855, 2921, 2932, 1122, 1049, 1138, 1055, 1827, 2628, 777, 2026, 2032, 1395, 1397, 1379, 1396, 1351, 1385, 429, 433, 433, 437, 511, 490, 490, 427, 418, 426, 422, 439, 426, 427, 418, 426, 427, 425, 428, 427, 416, 491, 422, 426, 424, 2024, 2925, 2602, 2160, 2172, 1617, 2778, 672, 698, 2108, 690, 680, 1168, 1162, 1602, 1657, 1617, 1626, 1601, 1556, 1656, 1627, 1619, 1629, 1626, 2763, 2760, 2768, 2784, 2773, 2758, 2775, 2767, 2766, 2756, 960, 962, 962, 695, 678, 692, 692, 1898, 1900, 1914, 1901, 1886, 1904, 2376, 2393, 2379, 2379, 2425, 2391, 1444, 1446, 1446, 2147, 2162, 2144, 2144, 2461, 2462, 2438, 2486, 2435, 2448, 2433, 2457, 2456, 2450, 263, 260, 284, 300, 281, 266, 283, 259, 258, 264, 889, 882, 895, 889, 881, 1337, 1339, 1339, 1543, 1558, 1540, 1540, 3138, 3145, 3140, 3138, 3146, 2205, 2207, 2207, 2267, 2250, 2264, 2264, 2184, 3039, 1409};

    public MainMenuScreen() {
        this.isOnline = false;
        this.busy = false;
        this.frameIndex = -1;
        this.spacing = 2;
        this.offsetX = 0;
        this.scrollY = -40;
        this.direction = 1;

        // 30 pixels above GuardedAccess2.getBottom(); the same value is assigned again later in
        // the constructor before the panels are placed against it.
        this.bottomY = GuardedAccess2.getBottom() - 30;
        // Current milliseconds mod 9 gives a style from 0 to 8; for example 1000 ms gives 1. Style
        // 5, or device type 6 whatever the style, is replaced by 4.
        byte style = (byte) (int) (GatedCalls.currentMillis() % 9L);
        Background.style = style;
        if (style == 5 || GuardedAccess2.getDeviceType() == 6) {
            Background.style = 4;
        }
        ScreenUtil.resetSelection(-1, -1);
        // The marquee starts at 100; onUpdate moves it one step per frame and wraps it back to
        // 100.
        Event.position = 100;
        Event.altPosition = 200;
        // Target for scrollOffset: 80 above the bottom on screens taller than 200, 65 above
        // otherwise.
        if (VictoryTracker3.getHeight() > 200) {
            this.panelX = GuardedAccess2.getBottom() - 80;
        } else {
            this.panelX = GuardedAccess2.getBottom() - 65;
        }
        this.scrollOffset = -50;
        if (Accessors.getWidth() >= 200) {
            this.panelHeight = 160;
        } else {
            this.panelHeight = 140;
        }
        // Sits one line height plus 5 above the bottom, or at 20 on screens 160 or shorter; later
        // baseY + 35 replaces it, so a 160-high screen ends at 55 when App.guard() is at most zero
        // and at 35 otherwise.
        this.buttonY = GuardedAccess2.getBottom() - GuardedAccess.getLineHeight() - 5;
        if (VictoryTracker3.getHeight() <= 160) {
            this.buttonY = 20;
        }
        this.bottomPanel = new Keyed();
        // These y, width and height values are provisional; the constructor and paint later move
        // the panel to listX + 10, bottomY + 20.
        GuardedAccess.bottomPanelOf(this).posY = GuardedAccess2.getBottom() - GuardedAccess.getLineHeight() - 9;
        GuardedAccess.bottomPanelOf(this).width = getPanelHeight(this);
        GuardedAccess.bottomPanelOf(this).height = GuardedAccess.getLineHeight() + 2;
        GuardedAccess.bottomPanelOf(this).focused = true;
        FieldGuards.setConstraint(GuardedAccess.bottomPanelOf(this), 0);
        Keyed userField = GuardedAccess.bottomPanelOf(this);
        // The panel text is the open tag, then a decoded slice, then the close tag; in login mode
        // 2 the slice is left out and only the two tags remain.
        StringBuffer buffer = new StringBuffer();
        String prefix;
        if (App.getLoginMode() == 2) {
            prefix = QueryHelper.emptyString();
        } else {
            prefix = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), FieldAccessors.getOpenTag()), FieldGuards.xorToString(getKeys(), 23, 1, 1287)));
        }
        userField.text = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(buffer, prefix), FieldAccessors.getCloseTag()));
        this.topPanel = new Keyed();
        // Provisional y only; paint places topPanel at bottomY + 55, which is 35 below
        // bottomPanel.
        FieldGuards.topPanelOf(this).posY = GuardedAccess2.getBottom() - 4;
        FieldGuards.setConstraint(FieldGuards.topPanelOf(this), 2);
        FieldGuards.topPanelOf(this).width = getPanelHeight(this);
        FieldGuards.topPanelOf(this).height = GuardedAccess.getLineHeight() + 2;
        int baseY;
        if (App.guard() <= 0) {
            baseY = this.buttonY;
        } else {
            baseY = 0;
        }
        this.buttonY = baseY + 35;
        // The default is true; a hash result other than 1 or 2 leaves it that way.
        this.isOnline = true;
        int propKey = FieldAccessors.computeKeyHash(GuardedAccess.decode(getKeys(), 0, 5, 343));
        if (propKey == 1) {
            this.isOnline = true;
        } else if (propKey == 2) {
            this.isOnline = false;
        }

        // Each panel is first given a value looked up through decodeValue and then given null
        // straight after, so what remains is whatever GatedCalls.setText keeps for a null
        // argument.
        GatedCalls.setText(GuardedAccess.bottomPanelOf(this), GuardedAccess2.decodeValue(FieldAccessors.xorToString(getKeys(), 5, 3, 952)));
        GatedCalls.setText(FieldGuards.topPanelOf(this), GuardedAccess2.decodeValue(MenuStrings.decodeShorts(getKeys(), 8, 4, 595)));
        GatedCalls.setText(GuardedAccess.bottomPanelOf(this), null);
        GatedCalls.setText(FieldGuards.topPanelOf(this), null);
        // getDialog returns the field only when FieldAccessors.guard() is negative and null
        // otherwise, so this block also runs, and builds a new item, whenever that guard is zero
        // or more.
        if (getDialog(this) == null) {
            // Id 13 goes to onEvent, which resets the queue only under soft-key layout 1.
            this.dialog = new MenuItem2(Accessors.xorToString(getKeys(), 12, 11, 1733), this, 13, null);
            getDialog(this).offsetX = Accessors.getWidth() - 75;
            if (Accessors.getSoftkeyLayout() == 1 && !GuardedAccess.isTouchScreen()) {
                // Layout 1 without touch puts this item 20 above the bottom edge; otherwise it
                // sits near the top at 8. It is always 75 from the right edge.
                getDialog(this).offsetY = VictoryTracker3.getHeight() - 20;
            } else {
                getDialog(this).offsetY = 8;
            }
        }
        this.selectedIndex = 0;
        String title;
        if (Accessors.getWidth() > 200) {
            title = App.getTitleWide();
        } else {
            title = App.getTitleShort();
        }
        // Uses the default listener and id 888393 instead of this screen, so onEvent never
        // receives its presses.
        this.titleLabel = new MenuItem2(title, VictoryTracker3.getDefaultListener(), 888393, null);
        // Not kept in a field; its id 2001 makes onEvent flip isOnline.
        new MenuItem2(QueryHelper.getRememberText(), this, 2001, null);
        // Id 2002 runs validation and the registration confirm, 10021 runs cancelEntry, 101 goes
        // to the start screen and 2003 opens the popup menu.
        this.cancelButton = new MenuItem2(App.getRegisterText(), this, 2002, null);
        this.helpButton = new MenuItem2(GatedCalls.getCancelText(), this, 10021, null);
        this.exitButton = new MenuItem2(GuardedAccess.getExitText(), this, 101, null);
        MenuItem2 menuItem = new MenuItem2(GuardedAccessors.getMenuText(), this, 2003, null);
        this.menuButton = menuItem;
        // The menu button takes the right soft key only for now; the end of the constructor gives
        // the key to playButton.
        this.softRightKey = menuItem;
        // Touch layouts place the buttons around the centre; on a 240-wide screen the title goes
        // to x 128, the help button to x 123 and the cancel button to x 36.
        if (GuardedAccess.isTouchScreen()) {
            getTitleLabel(this).offsetX = Accessors.getWidth() / 2 + 8;
            getMenuButton(this).offsetX = Accessors.getWidth() / 2 - ScreenUtil.getButtonWidth() - 8;
            // Only screens at least 200 tall move the title and menu items to 110 below bottomY;
            // shorter screens keep their default offsets.
            if (VictoryTracker3.getHeight() >= 200) {
                getTitleLabel(this).offsetY = getBottomY(this) + 110;
                getMenuButton(this).offsetY = getBottomY(this) + 110;
            }
            getHelpButton(this).offsetX = Accessors.getWidth() / 2 + 3;
            getHelpButton(this).offsetY = getBottomY(this) + 110;
            getCancelButton(this).offsetX = Accessors.getWidth() / 2 - 84;
            getCancelButton(this).offsetY = ScreenUtil.offsetYOf(getMenuButton(this));
            getExitButton(this).offsetX = 2;
            // Pins the exit item to the left edge, one soft-key height above the bottom.
            getExitButton(this).offsetY = VictoryTracker3.getHeight() - GuardedAccess.getSoftkeyHeight();
        }
        this.contentY = 170;
        // The field width is 184 unless the screen is 184 wide or less, then 152, and listX
        // centres it: 240 wide gives 120 - 92 = 28, 176 wide gives 88 - 76 = 12. paint repeats
        // this calculation.
        int fieldWidth = 184;
        if (184 >= Accessors.getWidth()) {
            fieldWidth = 152;
        }
        this.listX = Accessors.getWidth() / 2 - fieldWidth / 2;
        this.bottomY = GuardedAccess2.getBottom() - 30;
        GuardedAccess.bottomPanelOf(this).posX = getListX(this) + 10;
        GuardedAccess.bottomPanelOf(this).posY = getBottomY(this) + 20;
        // Login (2008) and the help-text item (1003) share the title label's y, one 84 left of
        // centre and the other 3 right of it.
        this.loginButton = new MenuItem2(GuardedAccess.getLoginText(), this, 2008, null);
        getLoginButton(this).offsetX = Accessors.getWidth() / 2 - 84;
        getLoginButton(this).offsetY = ScreenUtil.offsetYOf(getTitleLabel(this));
        this.playButton = new MenuItem2(AccessHelper.getHelpText(), this, 1003, null);
        getPlayButton(this).offsetX = Accessors.getWidth() / 2 + 3;
        getPlayButton(this).offsetY = ScreenUtil.offsetYOf(getTitleLabel(this));
        // These are the idle soft keys; onUpdate and handleInput reassign both every frame,
        // switching to cancel/help while busy.
        this.softLeftKey = getLoginButton(this);
        this.softRightKey = getPlayButton(this);
    }

    /**
     * Returns the field only while FieldGuards.guard() is negative, otherwise null; onUpdate
     * checks for null before use, but paint passes the result straight to drawWidget.
     */
    private static MenuItem2 getExitButton(MainMenuScreen screen) {
        MenuItem2 item;
        if (FieldGuards.guard() < 0) {
            item = screen.exitButton;
        } else {
            item = null;
        }
        return item;
    }

    /**
     * When logged in, asks for confirmation with OK (10019) and cancel (10020) routed to the
     * system listener; when logged out it clears LoginFlow.running and quits at once. The home
     * screen lookup's result is discarded.
     */
    public static void confirmExit() {
        Accessors.resetView();
        GuardedAccess.getHomeScreen();
        if (GuardedAccess2.isLoggedIn()) {
            CommandDispatcher.showChoice(FieldGuard.getExitPrompt(), new MenuItem2(GuardedAccess2.getOkText(), ScreenUtil.getSystemListener(), 10019, null),
                    new MenuItem2(VictoryTracker3.getCancelText(), ScreenUtil.getSystemListener(), 10020, null));
        } else {
            LoginFlow.running = false;
            GatedCalls.quit();
        }
    }

    // Encoded string table used by the decode helpers.
    private static short[] getKeys() {
        short[] table;
        if (ScreenUtil.guard() >= 0) {
            table = keys;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Calls platformRequest only when ScreenUtil.guard() is positive and returns false otherwise;
     * MIDP defines the result as whether the MIDlet must exit before the request can run, and both
     * callers ignore it.
     */
    private static boolean openUrl(GameMidlet midlet, Object url) throws ConnectionNotFoundException {
        boolean opened;
        if (ScreenUtil.guard() > 0) {
            opened = midlet.platformRequest((String) url);
        } else {
            opened = false;
        }
        return opened;
    }

    /**
     * The private getters below share one shape: they return the field when their class's guard()
     * meets the stated comparison and 0, false or null otherwise. The comparisons differ (<0, <=0,
     * >0, >=0), so two getters can disagree under the same guard values.
     */
    private static int getScrollOffset(MainMenuScreen screen) {
        int value;
        if (VictoryTracker3.guard() <= 0) {
            value = screen.scrollOffset;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the field only when GuardedAccessors.guard() is positive, so both panel widths
     * become 0 otherwise.
     */
    private static int getPanelHeight(MainMenuScreen screen) {
        int value;
        if (GuardedAccessors.guard() > 0) {
            value = screen.panelHeight;
        } else {
            value = 0;
        }
        return value;
    }

    private static MenuItem2 getMenuButton(MainMenuScreen screen) {
        MenuItem2 item;
        if (GuardedAccessors.guard() > 0) {
            item = screen.menuButton;
        } else {
            item = null;
        }
        return item;
    }

    private static int getSelectedIndex(MainMenuScreen screen) {
        int value;
        if (FieldAccessors.guard() <= 0) {
            value = screen.selectedIndex;
        } else {
            value = 0;
        }
        return value;
    }

    private static int getOffsetX(MainMenuScreen screen) {
        int value;
        if (GuardedAccessors.guard() >= 0) {
            value = screen.offsetX;
        } else {
            value = 0;
        }
        return value;
    }

    private static int getDirection(MainMenuScreen screen) {
        int value;
        if (CommandDispatcher.guard() > 0) {
            value = screen.direction;
        } else {
            value = 0;
        }
        return value;
    }

    private static int getFrameIndex(MainMenuScreen screen) {
        int value;
        if (GuardedAccess.guard() <= 0) {
            value = screen.frameIndex;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the field only when FieldAccessors.guard() is negative; the constructor and
     * handleInput treat null as the item not existing.
     */
    private static MenuItem2 getDialog(MainMenuScreen screen) {
        MenuItem2 item;
        if (FieldAccessors.guard() < 0) {
            item = screen.dialog;
        } else {
            item = null;
        }
        return item;
    }

    private static int getSpacing(MainMenuScreen screen) {
        int value;
        if (App.guard() < 0) {
            value = screen.spacing;
        } else {
            value = 0;
        }
        return value;
    }

    private static int getPanelX(MainMenuScreen screen) {
        int value;
        if (GatedCalls.guard() <= 0) {
            value = screen.panelX;
        } else {
            value = 0;
        }
        return value;
    }

    private static MenuItem2 getTitleLabel(MainMenuScreen screen) {
        MenuItem2 item;
        if (QueryHelper.guard() < 0) {
            item = screen.titleLabel;
        } else {
            item = null;
        }
        return item;
    }

    private static MenuItem2 getPlayButton(MainMenuScreen screen) {
        MenuItem2 item;
        if (FieldAccessors.guard() < 0) {
            item = screen.playButton;
        } else {
            item = null;
        }
        return item;
    }

    private static MenuItem2 getLoginButton(MainMenuScreen screen) {
        MenuItem2 item;
        if (ScreenUtil.guard() > 0) {
            item = screen.loginButton;
        } else {
            item = null;
        }
        return item;
    }

    private static MenuItem2 getCancelButton(MainMenuScreen screen) {
        MenuItem2 item;
        if (GuardedAccess.guard() < 0) {
            item = screen.cancelButton;
        } else {
            item = null;
        }
        return item;
    }

    private static int getBottomY(MainMenuScreen screen) {
        int value;
        if (GuardedAccess2.getHashKey() > 0) {
            value = screen.bottomY;
        } else {
            value = 0;
        }
        return value;
    }

    private static MenuItem2 getHelpButton(MainMenuScreen screen) {
        MenuItem2 item;
        if (Accessors.guard() < 0) {
            item = screen.helpButton;
        } else {
            item = null;
        }
        return item;
    }

    /**
     * Returns the busy flag only when App.guard() is negative; otherwise every busy check reads
     * false.
     */
    private static boolean isBusy(MainMenuScreen screen) {
        boolean value;
        if (App.guard() < 0) {
            value = screen.busy;
        } else {
            value = false;
        }
        return value;
    }

    private static int getListX(MainMenuScreen screen) {
        int value;
        if (FieldAccessors.guard() <= 0) {
            value = screen.listX;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Does nothing unless ScreenUtil.guard() is positive. When logged in it simply shows this
     * screen again; when logged out it leaves the busy state, moves focus back to bottomPanel and
     * gives the right soft key back to the menu button.
     */
    private static void cancelEntry(MainMenuScreen screen) {
        if (ScreenUtil.guard() > 0) {
            if (GuardedAccess2.isLoggedIn()) {
                Accessors.show(screen);
            } else {
                screen.busy = false;
                FieldGuards.topPanelOf(screen).focused = false;
                GuardedAccess.bottomPanelOf(screen).focused = true;
                screen.softRightKey = getMenuButton(screen);
            }
        }
    }

    /**
     * Returns isOnline only when FieldAccessors.guard() is negative, so saveCredentials takes the
     * empty-value branch otherwise.
     */
    private static boolean checkOnline(MainMenuScreen screen) {
        boolean value;
        if (FieldAccessors.guard() < 0) {
            value = screen.isOnline;
        } else {
            value = false;
        }
        return value;
    }

    private static int getScrollY(MainMenuScreen screen) {
        int value;
        if (FieldAccessors.guard() < 0) {
            value = screen.scrollY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Runs an automatic login from stored values. hasStatus is true only when the message table
     * has a status that differs from a decoded slice. In that case the method shows that status
     * text as a warning; otherwise it reads the stored pair and either moves focus or logs in.
     */
    public void submitEntry() {
        MessageTable messages = GuardedAccess.getMessages();
        boolean hasStatus;
        if (MenuStrings.guard() < 0) {
            // Short-circuit order matters: a null status is handled first, so equalsString never
            // sees a null second argument here.
            if (Accessors.getStatus(messages) == null || FieldGuard.equalsString(CommandDispatcher.xorChars(getKeys(), 53, 1, 652), Accessors.getStatus(messages))) {
                hasStatus = false;
            } else {
                hasStatus = true;
            }
        } else {
            hasStatus = false;
        }
        if (hasStatus) {
            MessageTable current = GuardedAccess.getMessages();
            String text = null;
            if (GuardedAccess.guard() <= 0) {
                text = current.text;
            }
            FieldGuard.logWarning(text);
        } else {
            FieldAccessors.logMessage(AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), FieldGuard.decodeString(getKeys(), 24, 9, 1520)),
                    GuardedAccess2.decodeValue(AccessHelper.bufferToString(FieldGuard.appendValue(ScreenUtil.appendBuffer(new StringBuffer(), FieldGuard.decodeString(getKeys(), 33, 6, 2925)),
                    CommandDispatcher.getSlot()))))));
            // playerA and playerB come from two stored lookups; the name suffixes are used only as
            // labels for the two values passed to login.
            String playerA = GuardedAccess2.decodeValue(QueryHelper.xorToString(getKeys(), 39, 3, 1777));
            String playerB = GuardedAccess2.decodeValue(MenuStrings.decodeShorts(getKeys(), 42, 4, 1795));
            // Because && binds tighter than ||, this reads (playerA non-null and non-empty) or
            // (slot-suffixed lookup is null) or (a second slot-suffixed lookup is empty); any of
            // the three clears hasError.
            if (playerA != null && !FieldGuard.equalsString(playerA, QueryHelper.emptyString())
                    || GuardedAccess2.decodeValue(AccessHelper.bufferToString(FieldGuard.appendValue(ScreenUtil.appendBuffer(new StringBuffer(), GuardedAccess.decode(getKeys(), 46, 6, 2617)), CommandDispatcher.getSlot()))) == null
                    || FieldGuard.equalsString(GuardedAccess2.decodeValue(AccessHelper.bufferToString(FieldGuard.appendValue(ScreenUtil.appendBuffer(new StringBuffer(), MenuStrings.decodeShorts(getKeys(), 52, 6, 2145)), CommandDispatcher.getSlot()))), QueryHelper.emptyString())) {
                hasError = false;
            } else {
                hasError = true;
            }
            FieldAccessors.logMessage(AccessHelper.bufferToString(FieldGuards.appendBoolean(ScreenUtil.appendBuffer(new StringBuffer(), GuardedAccess.decode(getKeys(), 58, 11, 1916)), GuardedAccess2.isLoggedIn())));
            String finalPlayerA = playerA;
            String finalPlayerB = playerB;
            // Falls back only when logged in with no stored playerA: the first value comes from a
            // slot-suffixed lookup and the second from a fixed decoded slice.
            if ((playerA == null || FieldGuard.equalsString(playerA, QueryHelper.emptyString())) && GuardedAccess2.isLoggedIn()) {
                finalPlayerA = GuardedAccess2.decodeValue(AccessHelper.bufferToString(FieldGuard.appendValue(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.readXorChars(getKeys(), 69, 6, 1622)), CommandDispatcher.getSlot())));
                finalPlayerB = FieldGuard.decodeString(getKeys(), 75, 1, 933);
            }
            FieldAccessors.logMessage(AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), FieldGuards.xorToString(getKeys(), 76, 7, 475)), finalPlayerA)));
            // A null or empty first value skips everything below; a null second value does too.
            if (finalPlayerA != null && finalPlayerB != null && !FieldGuard.equalsString(finalPlayerA, QueryHelper.emptyString())) {
                // With a first value but an empty second one, focus moves to topPanel so the user
                // can fill it in, and non-touch devices also move fireKey there.
                if (FieldGuard.equalsString(finalPlayerB, QueryHelper.emptyString())) {
                    this.selectedIndex = 1;
                    GuardedAccess.bottomPanelOf(this).focused = false;
                    FieldGuards.topPanelOf(this).focused = true;
                    if (!GuardedAccess.isTouchScreen()) {
                        this.fireKey = GuardedAccess2.createEditCommand(FieldGuards.topPanelOf(this));
                    }
                } else {
                    // Reconnects only when the network is inactive, so login never runs on an
                    // inactive connection.
                    if (!GatedCalls.isActive(App.getNetwork())) {
                        FieldAccessors.reconnect();
                    }
                    Buffer session = Accessors.getSession();
                    String version = GuardedAccess.getVersion();
                    int loginFlag;
                    // The flag is 1 when already logged in and 0 otherwise; it goes to login as a
                    // byte.
                    if (GuardedAccess2.isLoggedIn()) {
                        loginFlag = 1;
                    } else {
                        loginFlag = 0;
                    }
                    CommandDispatcher.login(session, finalPlayerA, finalPlayerB, version, (byte) loginFlag);
                    ScreenUtil.writeChar(QueryHelper.getSlotKey(), CommandDispatcher.getSlot());
                    // When the network is ready the screen updates; otherwise the store is called
                    // with an error prefix plus a decoded slice and id 8884.
                    if (FieldAccessors.isReady(App.getNetwork())) {
                        GuardedAccess2.update();
                    } else {
                        Accessors.callStore((Object) AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), Accessors.getErrorPrefix()),
                                FieldGuard.decodeString(getKeys(), 90, 4, 1090))), 8884, (Object) null);
                    }
                    this.selectedIndex = 0;
                    // After a logged-out attempt, cancelEntry restores the idle focus and soft
                    // keys; resetView then runs in both cases.
                    if (!GuardedAccess2.isLoggedIn()) {
                        cancelEntry(this);
                    }
                    Accessors.resetView();
                }
            }
        }
    }

    /**
     * Enters the busy state: dismisses the current overlay, shows the hint warning and puts focus
     * on bottomPanel; onUpdate and handleInput then show cancel/help as soft keys.
     */
    public void openMenu() {
        FieldGuards.dismiss();
        FieldGuard.logWarning(FieldGuard.getHintText());
        this.busy = true;
        FieldGuards.topPanelOf(this).focused = false;
        GuardedAccess.bottomPanelOf(this).focused = true;
    }

    /**
     * When isOnline is true, writes 1 under one key and saves both panel texts, normalized and
     * then encoded, under two more keys; when false, writes 2 under a different key and saves
     * empty strings, which clears any stored text.
     */
    public void saveCredentials() {
        if (checkOnline(this)) {
            ScreenUtil.writeChar(CommandDispatcher.xorChars(getKeys(), 211, 5, 794), 1);
            GuardedAccess2.saveValue(QueryHelper.xorToString(getKeys(), 216, 3, 1368), App.encode(QueryHelper.normalize(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this)))));
            GuardedAccess2.saveValue(FieldGuard.decodeString(getKeys(), 219, 4, 1655), App.encode(QueryHelper.normalize(CommandDispatcher.textOf(FieldGuards.topPanelOf(this)))));
        } else {
            ScreenUtil.writeChar(FieldGuard.decodeString(getKeys(), 223, 5, 3105), 2);
            GuardedAccess2.saveValue(FieldGuards.xorToString(getKeys(), 228, 3, 2300), QueryHelper.emptyString());
            GuardedAccess2.saveValue(AccessHelper.readXorChars(getKeys(), 231, 4, 2219), QueryHelper.emptyString());
        }
    }

    public void onUpdate() {
        // The countdown runs only while positive. Example: with previousUpdateTime 5000, a call at
        // 5990 does nothing, while a call at 6000 decrements and sets previousUpdateTime to 6000.
        if (ScreenUtil.getCountdown() > 0) {
            GuardedAccess2.update();
            long now = GatedCalls.currentMillis();
            MainMenuScreen.lastUpdateTime = now;
            long referenceTime;
            if (GatedCalls.guard() <= 0) {
                referenceTime = MainMenuScreen.previousUpdateTime;
            } else {
                referenceTime = 0L;
            }
            // Count down once per second.
            if (now - referenceTime >= 1000L) {
                // The short cast is safe here because the value read is above zero before
                // subtracting one.
                short remaining = (short) (ScreenUtil.getCountdown() - 1);
                MainMenuScreen.countdown = remaining;
                if (remaining == 0) {
                    Accessors.show(GuardedAccess.getHomeScreen());
                }
                // Stays 0 when CommandDispatcher.guard() is negative, in which case the next call
                // ticks again immediately because any time minus 0 is at least 1000.
                long nextTime = 0L;
                if (CommandDispatcher.guard() >= 0) {
                    nextTime = MainMenuScreen.lastUpdateTime;
                }
                MainMenuScreen.previousUpdateTime = nextTime;
            }
        }
        // Logged in and not busy: the panels show the tagged text and mask and are locked from
        // editing. Otherwise the same text is written but editability is left as it was, so a busy
        // user can still type.
        if (GuardedAccess2.isLoggedIn() && !isBusy(this)) {
            Keyed userField = GuardedAccess.bottomPanelOf(this);
            StringBuffer buffer = new StringBuffer();
            String prefix;
            if (App.getLoginMode() == 2) {
                prefix = QueryHelper.emptyString();
            } else {
                prefix = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), FieldAccessors.getOpenTag()), FieldAccessors.xorToString(getKeys(), 235, 1, 2215)));
            }
            userField.text = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(buffer, prefix), FieldAccessors.getCloseTag()));
            FieldGuards.topPanelOf(this).text = Accessors.getMaskText();
            GuardedAccess.bottomPanelOf(this).editable = false;
            FieldGuards.topPanelOf(this).editable = false;
            FieldAccessors.refreshField(GuardedAccess.bottomPanelOf(this));
            FieldAccessors.refreshField(FieldGuards.topPanelOf(this));
        } else {
            Keyed userField = GuardedAccess.bottomPanelOf(this);
            StringBuffer buffer = new StringBuffer();
            String prefix;
            if (App.getLoginMode() == 2) {
                prefix = QueryHelper.emptyString();
            } else {
                prefix = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), FieldAccessors.getOpenTag()), FieldGuard.decodeString(getKeys(), 236, 1, 3056)));
            }
            userField.text = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(buffer, prefix), FieldAccessors.getCloseTag()));
            FieldGuards.topPanelOf(this).text = Accessors.getMaskText();
            FieldAccessors.refreshField(GuardedAccess.bottomPanelOf(this));
            FieldAccessors.refreshField(FieldGuards.topPanelOf(this));
        }
        // Every scene in GuardedAccess2.getScenes() is updated each frame; the size is read again
        // on each pass through the loop.
        for (int idx = 0; idx < Accessors.sizeOf(GuardedAccess2.getScenes()); idx++) {
            QueryHelper.updateScene((Scene) GatedCalls.elementAt(GuardedAccess2.getScenes(), idx));
        }
        boolean pending;
        if (ScreenUtil.guard() >= 0) {
            pending = MainMenuScreen.flagX;
        } else {
            pending = false;
        }
        // The save waits until no flag among flagY, flagZ, flagA and flagB is held; clearing flagX
        // first makes it run once until another class sets it again.
        if (pending) {
            boolean heldY;
            if (ScreenUtil.guard() > 0) {
                heldY = MainMenuScreen.flagY;
            } else {
                heldY = false;
            }
            if (!heldY) {
                boolean heldZ;
                if (VictoryTracker3.guard() < 0) {
                    heldZ = MainMenuScreen.flagZ;
                } else {
                    heldZ = false;
                }
                if (!heldZ) {
                    boolean heldA;
                    if (QueryHelper.guard() < 0) {
                        heldA = MainMenuScreen.flagA;
                    } else {
                        heldA = false;
                    }
                    if (!heldA) {
                        boolean heldB;
                        if (Accessors.guard() <= 0) {
                            heldB = MainMenuScreen.flagB;
                        } else {
                            heldB = false;
                        }
                        if (!heldB) {
                            MainMenuScreen.flagX = false;
                            QueryHelper.collectGarbage();
                            FieldGuard.saveState(Accessors.getSession());
                        }
                    }
                }
            }
        }
        // Example on a 240-wide screen: the position climbs one per frame and wraps back to 100
        // once it passes 820.
        int position = VictoryTracker3.getMarqueePosition() + 1;
        Event.position = position;
        if (position > Accessors.getWidth() * 3 + 100) {
            Event.position = 100;
        }
        // All animation and soft-key updates stop while a dialog is active.
        if (GuardedAccessors.getActiveDialog() == null) {
            if (getPanelX(this) != getScrollOffset(this)) {
                // Halves the gap each frame with an arithmetic shift: from -50 toward 255 it goes
                // 102, 178, 216 and so on. A gap of +1 shifts to 0, so it can settle one below the
                // target, while a gap of -1 shifts to -1 and closes.
                this.scrollOffset = getScrollOffset(this) + (getPanelX(this) - getScrollOffset(this) >> 1);
            }
            // Bounce, with the getters passing the fields through: from scrollY -40, offsetX 0,
            // spacing 2, scrollY goes -40, -38, -34, -28, -20, -10, 2. At 2, direction flips and
            // offsetX drops by 4, so scrollY falls back until offsetX reaches 0 and direction
            // flips again.
            if (getOffsetX(this) >= 0) {
                this.scrollY = getScrollY(this) + getDirection(this) * getOffsetX(this);
                this.offsetX = getOffsetX(this) + getDirection(this) * getSpacing(this);
                if (getOffsetX(this) <= 0) {
                    this.direction = -getDirection(this);
                }
                if (getScrollY(this) > 0) {
                    this.direction = -getDirection(this);
                    this.offsetX = getOffsetX(this) - (getSpacing(this) << 1);
                }
            }
            // Advances the tip every 100th frame and wraps to 0 at the end of the tips array; the
            // ticker changes only while the main screen is current and visible.
            if (getFrameIndex(this) >= 0 && Accessors.getFrameCount() % 100 == 0) {
                this.frameIndex = getFrameIndex(this) + 1;
                if (getFrameIndex(this) >= FieldGuard.getTips().length) {
                    this.frameIndex = 0;
                }
                if (QueryHelper.getCurrentScreen() == GuardedAccess2.getMainScreen() && GuardedAccessors.isVisible(GuardedAccess2.getMainScreen())) {
                    FieldAccessors.setTicker(GuardedAccess2.getMainScreen(), FieldGuard.getTips()[getFrameIndex(this)]);
                }
            }
            // Repeats the lock-or-rewrite choice made earlier in this method, so the panels match
            // the login state even after the animation code above has run.
            if (GuardedAccess2.isLoggedIn() && !isBusy(this)) {
                GuardedAccess.bottomPanelOf(this).editable = false;
                FieldGuards.topPanelOf(this).editable = false;
                FieldAccessors.refreshField(GuardedAccess.bottomPanelOf(this));
                FieldAccessors.refreshField(FieldGuards.topPanelOf(this));
            } else {
                Keyed userField = GuardedAccess.bottomPanelOf(this);
                StringBuffer buffer = new StringBuffer();
                String prefix;
                if (App.getLoginMode() == 2) {
                    prefix = QueryHelper.emptyString();
                } else {
                    prefix = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), FieldAccessors.getOpenTag()), MenuStrings.decodeShorts(getKeys(), 237, 1, 1454)));
                }
                userField.text = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(buffer, prefix), FieldAccessors.getCloseTag()));
                FieldGuards.topPanelOf(this).text = Accessors.getMaskText();
                FieldAccessors.refreshField(GuardedAccess.bottomPanelOf(this));
                FieldAccessors.refreshField(FieldGuards.topPanelOf(this));
            }
            // Touch and non-touch devices get the same soft-key choice; touch devices also fire
            // the exit item when it is pressed, since it is drawn outside the soft-key bar.
            // Idle, the right key is the menu button (2003), which cancelEntry gives back too and
            // whose popup holds help (1003); it read playButton, a slip that left the popup out.
            if (GuardedAccess.isTouchScreen()) {
                if (isBusy(this)) {
                    this.softLeftKey = getCancelButton(this);
                    this.softRightKey = getHelpButton(this);
                } else {
                    this.softLeftKey = getLoginButton(this);
                    this.softRightKey = getMenuButton(this);
                }
                if (getExitButton(this) != null && GuardedAccess2.isPressed(getExitButton(this))) {
                    GuardedAccessors.activate(getExitButton(this));
                }
            } else if (isBusy(this)) {
                this.softLeftKey = getCancelButton(this);
                this.softRightKey = getHelpButton(this);
            } else {
                this.softLeftKey = getLoginButton(this);
                this.softRightKey = getMenuButton(this);
            }
        }
    }

    /**
     * Receives the ids given to this screen's MenuItem2 objects; ids routed to other listeners
     * (888393, 8882, 8885, 10019, 10020) never arrive here.
     */
    public void onEvent(int id, Object source) {
        switch (id) {
            case 13:
                switch (Accessors.getSoftkeyLayout()) {
                    case 1:
                        ScreenUtil.resetQueue();
                        break;
                    default:
                        break;
                }
                break;
            case 101:
                App.show(GuardedAccess.getStartScreen());
                break;
            // The source is cast to a String and used as the URL; any failure is reported, and the
            // overlay is dismissed in both cases.
            case 1000:
                try {
                    openUrl(App.getMidlet(), (String) source);
                } catch (Exception exception) {
                    FieldGuard.reportError(exception);
                }
                FieldGuards.dismiss();
                break;
            case 1001:
                FieldGuards.dismiss();
                this.busy = false;
                break;
            // Looks up a slot-suffixed stored value; if present, logs in with it, an empty second
            // value and flag 1, and sets hasError. If missing or empty, opens a session with an
            // empty string instead.
            case 1002: {
                GuardedAccess2.update();
                String savedUser = GuardedAccess2.decodeValue(AccessHelper.bufferToString(FieldGuard.appendValue(ScreenUtil.appendBuffer(new StringBuffer(), FieldAccessors.xorToString(getKeys(), 99, 6, 1286)),
                        CommandDispatcher.getSlot())));
                if (savedUser != null && !FieldGuard.equalsString(savedUser, QueryHelper.emptyString())) {
                    GuardedAccess.getHomeScreen();
                    hasError = true;
                    FieldAccessors.reconnect();
                    AccessHelper.prepareSession(Accessors.getSession());
                    CommandDispatcher.login(Accessors.getSession(), savedUser, QueryHelper.emptyString(), GuardedAccess.getVersion(), (byte) 1);
                    break;
                }
                GatedCalls.openSession(Accessors.getSession(), QueryHelper.emptyString());
                break;
            }
            case 1003: {
                // Shows the help text only when App.guard() is negative; otherwise the warning
                // gets null.
                String helpText = null;
                if (App.guard() < 0) {
                    helpText = Strings.helpText;
                }
                // Shown in the message dialog like the screen's other messages; it only printed.
                FieldGuard.showMessage(helpText);
                break;
            }
            // Offered in the popup only while logged out; it clears the data before returning to
            // the start screen.
            case 1004:
                CommandDispatcher.clearData();
                App.show(GuardedAccess.getStartScreen());
                break;
            // Opens a fixed URL decoded from a 25-entry slice; failures are reported and the
            // screen stays.
            case 1005:
                try {
                    openUrl(App.getMidlet(), FieldGuard.decodeString(getKeys(), 105, 25, 453));
                    break;
                } catch (Exception exception) {
                    FieldGuard.reportError(exception);
                    break;
                }
            // Flips isOnline, read through checkOnline; when that getter returns false because of
            // its guard, the result is always true.
            case 2001:
                if (checkOnline(this)) {
                    this.isOnline = false;
                    break;
                }
                this.isOnline = true;
                break;
            // Checks in this order: empty first field, empty second field, first field shorter
            // than 5 (too-short warning). The stringToChars result is discarded. Each refusal is
            // shown in the message dialog (it was only printed, like help).
            case 2002: {
                if (FieldGuard.equalsString(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this)), QueryHelper.emptyString())) {
                    FieldGuard.showMessage(CommandDispatcher.getUserMissingText());
                    break;
                }
                FieldGuards.stringToChars(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this)));
                if (FieldGuard.equalsString(CommandDispatcher.textOf(FieldGuards.topPanelOf(this)), QueryHelper.emptyString())) {
                    FieldGuard.showMessage(App.getPasswordMissingText());
                    break;
                }
                if (GuardedAccess2.stringLength(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this))) >= 5) {
                    String error;
                    boolean isValid;
                    // Outside login mode 2 the first field is parsed as a long. If it parses, it
                    // must be 8 to 12 characters and start with one of two decoded prefixes, so
                    // "12345" fails as an invalid number. If it does not parse, it must contain
                    // both of two decoded substrings.
                    if (App.getLoginMode() != 2) {
                        try {
                            Accessors.parseLong(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this)));
                            // && binds tighter than ||, so the prefix test fails only when the
                            // text starts with neither prefix.
                            if (GuardedAccess2.stringLength(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this))) < 8
                                    || GuardedAccess2.stringLength(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this))) > 12
                                    || !AccessHelper.stringStartsWith(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this)), FieldGuard.decodeString(getKeys(), 132, 1, 2586))
                                    && !AccessHelper.stringStartsWith(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this)), ScreenUtil.decodeChars(getKeys(), 133, 2, 2120))) {
                                error = ScreenUtil.getInvalidNumberText();
                            } else {
                                error = null;
                            }
                            isValid = true;
                        } catch (Exception ex) {
                            if (FieldAccessors.indexOfText(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this)), FieldGuard.decodeString(getKeys(), 135, 1, 1553)) != -1
                                    && FieldAccessors.indexOfText(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this)), Accessors.xorToString(getKeys(), 136, 1, 2804)) != -1) {
                                error = null;
                            } else {
                                error = ScreenUtil.getInvalidAddressText();
                            }
                            isValid = false;
                        }
                    } else if (FieldAccessors.indexOfText(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this)), FieldGuard.decodeString(getKeys(), 130, 1, 1960)) == -1
                            || FieldAccessors.indexOfText(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this)), FieldGuard.decodeString(getKeys(), 131, 1, 2883)) == -1) {
                        error = ScreenUtil.getInvalidAddressText();
                        isValid = false;
                    } else {
                        error = null;
                        isValid = false;
                    }
                    if (error != null) {
                        FieldGuard.showMessage(error);
                    } else {
                        // On success, a confirm dialog shows the register prefix, a tagged slice
                        // chosen by isValid, the first text, the mask and the second text; OK
                        // sends 4000 here and cancel sends 8882 to the default listener.
                        MainMenuScreen message = GuardedAccess2.getMainScreen();
                        StringBuffer buffer = ScreenUtil.appendBuffer(new StringBuffer(), GuardedAccess2.getRegisterPrefix());
                        String cipher;
                        if (isValid) {
                            cipher = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), FieldAccessors.getOpenTag()),
                                    FieldAccessors.xorToString(getKeys(), 137, 2, 666)));
                        } else {
                            cipher = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), FieldAccessors.getCloseTag()),
                                    AccessHelper.readXorChars(getKeys(), 142, 2, 1194)));
                        }
                        CommandDispatcher.showConfirm(message,
                                AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(buffer,
                                cipher), CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this))), AccessHelper.readXorChars(getKeys(), 139, 1, 2102)), Accessors.getMaskText()),
                                FieldGuards.xorToString(getKeys(), 140, 2, 648)), CommandDispatcher.textOf(FieldGuards.topPanelOf(this)))),
                                new MenuItem2(ScreenUtil.getOkText(), this, 4000, null), null,
                                new MenuItem2(VictoryTracker3.getCancelText(), VictoryTracker3.getDefaultListener(), 8882, null));
                    }
                    // Set whether or not validation failed.
                    Controls.lastScreen = GuardedAccess2.getMainScreen();
                    break;
                }
                FieldGuard.showMessage(VictoryTracker3.getTooShortText());
                break;
            }
            // Builds the popup on each open; the clear item appears only while logged out, and the
            // hashed stored setting picks the disable (10041) or enable (10042) entry.
            case 2003: {
                PopupMenu queue = new PopupMenu(FieldGuard.decodeString(getKeys(), 144, 11, 1588));
                QueryHelper.addItem(queue, new MenuItem2(ScreenUtil.getAccountText(), this, 2004, null));
                if (!GuardedAccess2.isLoggedIn()) {
                    QueryHelper.addItem(queue, new MenuItem2(FieldAccessors.getClearText(), this, 1004, null));
                }
                QueryHelper.addItem(queue, new MenuItem2(AccessHelper.getHelpText(), this, 1003, null));
                QueryHelper.addItem(queue, new MenuItem2(GuardedAccess2.getWebsiteText(), this, 1005, null));
                if (FieldAccessors.computeKeyHash(MenuStrings.decodeShorts(getKeys(), 155, 10, 2727)) == 1) {
                    QueryHelper.addItem(queue, new MenuItem2(GuardedAccess2.getDisableText(), this, 10041, null));
                } else {
                    QueryHelper.addItem(queue, new MenuItem2(FieldAccessors.getEnableText(), this, 10042, null));
                }
                QueryHelper.addItem(queue, new MenuItem2(VictoryTracker3.getCloseText(), VictoryTracker3.getDefaultListener(), 8885, null));
                VictoryTracker3.showPopup(Accessors.getCanvas(), queue);
                break;
            }
            case 2004:
                FieldGuard.openAccount(this);
                break;
            // Saves both panel texts encoded but not normalized, unlike saveCredentials, then
            // opens the start screen in either of two ways depending on simple mode.
            case 2008:
                GuardedAccess2.saveValue(FieldAccessors.xorToString(getKeys(), 165, 3, 929), App.encode(CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this))));
                GuardedAccess2.saveValue(FieldGuard.decodeString(getKeys(), 168, 4, 711), App.encode(CommandDispatcher.textOf(FieldGuards.topPanelOf(this))));
                if (Accessors.isSimpleMode()) {
                    App.show(GuardedAccess.getStartScreen());
                    break;
                }
                GuardedAccessors.openScreen(GuardedAccess.getStartScreen());
                break;
            // Runs after the registration confirm: reconnects, builds a type-1 packet with both
            // panel texts and, when a slot-suffixed stored value exists, that value plus a decoded
            // trailer, then sends and releases it. All sending happens only when Accessors.guard()
            // is negative.
            case 4000: {
                String player1 = CommandDispatcher.textOf(GuardedAccess.bottomPanelOf(this));
                String connectingText;
                if (ScreenUtil.guard() > 0) {
                    connectingText = Strings.connectingText;
                } else {
                    connectingText = null;
                }
                GuardedAccessors.log(connectingText);
                FieldAccessors.reconnect();
                String sendingText = null;
                if (VictoryTracker3.guard() <= 0) {
                    sendingText = Strings.sendingText;
                }
                GuardedAccessors.log(sendingText);
                Buffer session = Accessors.getSession();
                String player2 = CommandDispatcher.textOf(FieldGuards.topPanelOf(this));
                String extra = GuardedAccess2.decodeValue(AccessHelper.bufferToString(FieldGuard.appendValue(ScreenUtil.appendBuffer(new StringBuffer(), CommandDispatcher.xorChars(getKeys(), 172, 6, 1823)),
                        CommandDispatcher.getSlot())));
                GuardedAccess2.decodeValue(FieldGuard.decodeString(getKeys(), 178, 6, 2360));
                String version = GuardedAccess.getVersion();
                if (Accessors.guard() < 0) {
                    FieldAccessors.logMessage(AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(),
                            FieldGuard.decodeString(getKeys(), 75, 17, 2016)), player1), QueryHelper.xorToString(getKeys(), 93, 1, 2070)), version)));
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        Packet packet = ScreenUtil.createPacket((byte) 1);
                        AccessHelper.writeString(GuardedAccess.outputOf(packet), player1);
                        AccessHelper.writeString(GuardedAccess.outputOf(packet), player2);
                        if (extra != null && !FieldGuard.equalsString(extra, QueryHelper.emptyString())) {
                            AccessHelper.writeString(GuardedAccess.outputOf(packet), extra);
                            AccessHelper.writeString(GuardedAccess.outputOf(packet), AccessHelper.readXorChars(getKeys(), 94, 1, 1765));
                        }
                        GuardedAccessors.send(Buffer.connectionOf(session), packet);
                        CommandDispatcher.release(packet);
                    } catch (IOException e) {
                        FieldAccessors.logError(e);
                    }
                }
                // Stores both texts without encoding, unlike commands 2008 and saveCredentials.
                GuardedAccess2.saveValue(AccessHelper.readXorChars(getKeys(), 184, 3, 1477), player1);
                GuardedAccess2.saveValue(GuardedAccessors.xorChars(getKeys(), 187, 4, 2067), CommandDispatcher.textOf(FieldGuards.topPanelOf(this)));
                break;
            }
            case 10021:
                cancelEntry(this);
                break;
            // 10041 writes 0 and 10042 writes 1 under two different decoded keys; both then show
            // the restart prompt with id 8885.
            case 10041:
                ScreenUtil.writeChar(Accessors.xorToString(getKeys(), 191, 10, 2545), 0);
                Accessors.callStore((Object) CommandDispatcher.getRestartText(), 8885, (Object) null);
                break;
            case 10042:
                ScreenUtil.writeChar(FieldGuards.xorToString(getKeys(), 201, 10, 363), 1);
                Accessors.callStore((Object) CommandDispatcher.getRestartText(), 8885, (Object) null);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the version at the top right, the footer at the top or bottom depending on the
     * soft-key layout, and, when no other screen is current, the panel frame, logo, both fields
     * and small-screen labels; the exit item is drawn last, on top of the menu.
     */
    public void paint(GraphicsSurface g) {
        VictoryTracker3.clear(g);
        // The logo sits 50 above bottomPanel's y, or 45 on screens 220 tall or less.
        int panelTop = FieldAccessors.yOf(GuardedAccess.bottomPanelOf(this)) - 50;
        if (VictoryTracker3.getHeight() <= 220) {
            panelTop += 5;
        }
        AccessHelper.drawText(AccessHelper.getTitleFont(), g,
                AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), Accessors.xorToString(getKeys(), 94, 1, 1877)), GuardedAccess.getVersion())),
                Accessors.getWidth() - 2, 17, 1, App.getTextColor());
        if (Accessors.getSoftkeyLayout() == 1 && !GuardedAccess.isTouchScreen()) {
            AccessHelper.drawText(AccessHelper.getTitleFont(), g, FieldGuards.getFooterText(), Accessors.getWidth() - 2, VictoryTracker3.getHeight() - 15, 1, App.getTextColor());
        } else {
            AccessHelper.drawText(AccessHelper.getTitleFont(), g, FieldGuards.getFooterText(), Accessors.getWidth() - 2, 2, 1, App.getTextColor());
        }
        if (QueryHelper.getCurrentScreen() == null) {
            int listWidth;
            if (Accessors.getWidth() >= 200) {
                listWidth = 180;
            } else {
                listWidth = 160;
            }
            // The frame is 180 wide on screens at least 200 wide and 160 otherwise, 105 tall, and
            // starts 10 above bottomY.
            GuardedAccess.drawPanel(g, getListX(this), getBottomY(this) - 10, listWidth, 105, -1, true);
            if (VictoryTracker3.getHeight() > 160 && FieldGuards.getLogo() != null) {
                Image logo = FieldGuards.getLogo();
                int logoX = GuardedAccess.getLogoX();
                if (App.guard() < 0) {
                    g.drawImageAt(logo, logoX, panelTop, 3);
                }
            }
            // Recomputes listX and moves both panels each paint, so a change in width takes effect
            // without rebuilding the screen: bottomPanel at bottomY + 20, topPanel at bottomY +
            // 55.
            int fieldWidth = 184;
            if (184 >= Accessors.getWidth()) {
                fieldWidth = 152;
            }
            this.listX = Accessors.getWidth() / 2 - fieldWidth / 2;
            GuardedAccess.bottomPanelOf(this).posX = getListX(this) + 10;
            GuardedAccess.bottomPanelOf(this).posY = getBottomY(this) + 20;
            FieldGuards.topPanelOf(this).posX = getListX(this) + 10;
            FieldGuards.topPanelOf(this).posY = getBottomY(this) + 55;
            Accessors.applyControl(GuardedAccess.bottomPanelOf(this), g);
            Accessors.applyControl(FieldGuards.topPanelOf(this), g);
            // Screens narrower than 176 get labels drawn 35 pixels left of each field and 7 down,
            // plus an info line centred 32 below topPanel.
            if (Accessors.getWidth() < 176) {
                Font font1 = App.getSmallFont();
                StringBuffer buffer1 = new StringBuffer();
                String userLabel;
                if (FieldGuards.guard() <= 0) {
                    userLabel = Strings.userLabel;
                } else {
                    userLabel = null;
                }
                ScreenUtil.drawText(font1, g, AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(buffer1, userLabel), FieldGuard.decodeString(getKeys(), 95, 1, 2686))),
                        GatedCalls.xOf(GuardedAccess.bottomPanelOf(this)) - 35, FieldAccessors.yOf(GuardedAccess.bottomPanelOf(this)) + 7, 0);
                Font font2 = App.getSmallFont();
                StringBuffer buffer2 = new StringBuffer();
                String passwordLabel;
                if (GuardedAccessors.guard() > 0) {
                    passwordLabel = Strings.passwordLabel;
                } else {
                    passwordLabel = null;
                }
                ScreenUtil.drawText(font2, g, AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(buffer2, passwordLabel), MenuStrings.decodeShorts(getKeys(), 96, 1, 819))),
                        GatedCalls.xOf(FieldGuards.topPanelOf(this)) - 35, FieldAccessors.yOf(FieldGuards.topPanelOf(this)) + 7, 0);
                ScreenUtil.drawText(App.getSmallFont(), g,
                        AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), CommandDispatcher.getInfoLabel()),
                        MenuStrings.decodeShorts(getKeys(), 97, 2, 2000)), FieldGuards.getInfoValue())), Accessors.getWidth() / 2, FieldAccessors.yOf(FieldGuards.topPanelOf(this)) + 32, 2);
            }
        }
        super.paint(g);
        AccessHelper.drawWidget(getExitButton(this), g);
    }

    /**
     * Keys go to the focused panel before Menu handles them; if both panels are focused, only
     * bottomPanel gets the key.
     */
    public void onKey(int keyCode) {
        if (Accessors.isFocused(GuardedAccess.bottomPanelOf(this))) {
            FieldGuards.handleKey(GuardedAccess.bottomPanelOf(this), keyCode);
        } else if (Accessors.isFocused(FieldGuards.topPanelOf(this))) {
            FieldGuards.handleKey(FieldGuards.topPanelOf(this), keyCode);
        }
        super.onKey(keyCode);
    }

    /**
     * When no block is active: moves fireKey to the focused panel on non-touch devices,
     * moves the selection with the key flags, applies focus, picks the soft keys, lets a pointer
     * press pick a panel, and then passes control to Menu.
     */
    public void handleInput() {
        if (GuardedAccess.isTouchScreen() && getDialog(this) != null && GuardedAccess2.isPressed(getDialog(this))) {
            GuardedAccessors.activate(getDialog(this));
        }
        if (!FieldGuard.isBlocked()) {
            if (!GuardedAccess.isTouchScreen()) {
                if (Accessors.isFocused(GuardedAccess.bottomPanelOf(this))) {
                    this.fireKey = GuardedAccess2.createEditCommand(GuardedAccess.bottomPanelOf(this));
                } else {
                    this.fireKey = GuardedAccess2.createEditCommand(FieldGuards.topPanelOf(this));
                }
            }
            // Key flags: index 2 moves up, index 8 moves down.
            if (GuardedAccessors.getFlags()[2]) {
                // Moving up from 0 gives -1, which wraps to 1; moving down from 1 gives 2, which
                // wraps to 0. The selection therefore never leaves 0..1.
                this.selectedIndex = getSelectedIndex(this) - 1;
                if (getSelectedIndex(this) < 0) {
                    this.selectedIndex = 1;
                }
            } else if (GuardedAccessors.getFlags()[8]) {
                this.selectedIndex = getSelectedIndex(this) + 1;
                if (getSelectedIndex(this) > 1) {
                    this.selectedIndex = 0;
                }
            }
            if (GuardedAccessors.getFlags()[2] || GuardedAccessors.getFlags()[8]) {
                GatedCalls.reset();
                // Focus follows the selection only while logged out or busy; a logged-in, idle
                // screen keeps both panels as they are.
                if (!GuardedAccess2.isLoggedIn() || isBusy(this)) {
                    if (getSelectedIndex(this) == 1) {
                        GuardedAccess.bottomPanelOf(this).focused = false;
                        FieldGuards.topPanelOf(this).focused = true;
                    } else if (getSelectedIndex(this) == 0) {
                        GuardedAccess.bottomPanelOf(this).focused = true;
                        FieldGuards.topPanelOf(this).focused = false;
                    } else {
                        GuardedAccess.bottomPanelOf(this).focused = false;
                        FieldGuards.topPanelOf(this).focused = false;
                    }
                }
            }
            // Idle, the right key is the menu button (2003), as in onUpdate.
            if (GuardedAccess.isTouchScreen()) {
                if (isBusy(this)) {
                    this.softLeftKey = getCancelButton(this);
                    this.softRightKey = getHelpButton(this);
                } else {
                    this.softLeftKey = getLoginButton(this);
                    this.softRightKey = getMenuButton(this);
                }
            } else if (isBusy(this)) {
                this.softLeftKey = getCancelButton(this);
                this.softRightKey = getHelpButton(this);
            } else {
                this.softLeftKey = getLoginButton(this);
                this.softRightKey = getMenuButton(this);
            }
            // A press inside a panel's bounds selects it; the focus change itself happens on a
            // later key move or in submitEntry, not here.
            if (FieldGuard.isPointerPressed() && (!GuardedAccess2.isLoggedIn() || isBusy(this))) {
                if (GuardedAccessors.checkBounds(GatedCalls.xOf(GuardedAccess.bottomPanelOf(this)), FieldAccessors.yOf(GuardedAccess.bottomPanelOf(this)), FieldGuards.widthOf(GuardedAccess.bottomPanelOf(this)),
                        ScreenUtil.heightOf(GuardedAccess.bottomPanelOf(this)))) {
                    this.selectedIndex = 0;
                } else if (GuardedAccessors.checkBounds(GatedCalls.xOf(FieldGuards.topPanelOf(this)), FieldAccessors.yOf(FieldGuards.topPanelOf(this)), FieldGuards.widthOf(FieldGuards.topPanelOf(this)),
                        ScreenUtil.heightOf(FieldGuards.topPanelOf(this)))) {
                    this.selectedIndex = 1;
                }
            }
            super.handleInput();
            // Resets after Menu has handled input, in addition to the reset done when a move key
            // is pressed.
            GatedCalls.reset();
        }
    }

    /**
     * Each time the screen is shown, bottomPanel gets focus (on touch devices neither panel does)
     * and the right soft key is replaced by a new exit item with id 101; onUpdate later swaps the
     * soft keys back.
     */
    public void show() {
        GatedCalls.prepare();
        GuardedAccess.bottomPanelOf(this).focused = true;
        FieldGuards.topPanelOf(this).focused = false;
        if (GuardedAccess.isTouchScreen()) {
            GuardedAccess.bottomPanelOf(this).focused = false;
        }
        AccessHelper.dispatchIndex(0);
        this.softRightKey = new MenuItem2(GuardedAccess.getExitText(), this, 101, null);
        super.show();
    }
}
