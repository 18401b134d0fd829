package unnamed;

import javax.microedition.midlet.MIDlet;

import main.GameHelper;
import main.GameMidlet;
import main.MenuHelper;
import main.ScreenHelper;

public final class MenuScreen3 extends GameScreen implements EventListener {
    // Encoded data, decoded in ranges by startGame
    private static final short[] labelData = {3136, 3164, 3164, 3160, 3090, 3079, 3079, 3142, 3151, 3143, 3147, 3162,
            3143, 3142, 3151, 3143, 3142, 3140, 3137, 3142, 3149, 3078, 3147, 3143, 3141, 3079, 2179, 2207, 2207, 2203,
            2257, 2244, 2244, 2191, 2201, 2186, 2188, 2180, 2181, 2185, 2186, 2183, 2183, 2245, 2178, 2181, 2191, 2180,
            2181, 2186, 2188, 2186, 2245, 2184, 2180, 2182, 2244, 1552, 1548, 1548, 1544, 1602, 1623, 1623, 1551, 1559,
            1546, 1556, 1564, 1622, 1548, 1565, 1561, 1557, 1559, 1562, 1553, 1622, 1563, 1559, 1557, 1623, 1567, 1561,
            1557, 1565, 1547, 1621, 1544, 1561, 1567, 1565, 1621, 1608, 1622, 1552, 1548, 1557, 1556};
    public static MenuScreen3 instance;
    private TextEntryScreen leftItem;
    private TextEntryScreen rightItem;
    private int originX;
    private int originY;
    private int width;
    private int height;
    private String[] labels;
    private int selection;

    static {
        GuardedAccessors.initClass(32);
        if (ScreenHelper.getMenuFlag() >= 0) {
        }
    }

    public MenuScreen3() {
        // Screen width less a 20-pixel margin, capped at 320: a 240-wide screen gives 220, a
        // 480-wide one gives 320.
        this.width = ScreenHelper.getScreenWidth() - 20;
        if (getWidth(this) > 320) {
            this.width = 320;
        }
        this.labels = MenuHelper.wrapText(ArrayUtil.getFont(),
                GameAccessor.getPlatformFlags() < 0 ? GameStrings.backLabel : null, getWidth(this) - 20);
        // Centres the box: (240 - 220) / 2 = 10.
        this.originX = (ScreenHelper.getScreenWidth() - getWidth(this)) / 2;
        // Each wrapped label line past the first raises the top and adds to the height by 20 each,
        // so the bottom edge always ends at screen height - 40.
        this.originY = GameAccessor.getScreenHeight() - 150 - (getLabels(this).length - 1) * 20;
        this.height = 110 + (getLabels(this).length - 1) * 20;
        this.leftItem = new TextEntryScreen();
        getLeftItem(this).fullText = GuardedAccessors.getGuardValue() > 0 ? GameStrings.playLabel : null;
        getLeftItem(this).scrollOffset = 10 + getOriginX(this);
        // The left field sits 35 below the box top, pushed down 20 per extra label line; the right
        // field sits 35 below the left one.
        getLeftItem(this).pendingCount = 35 + getOriginY(this) + (getLabels(this).length - 1) * 20;
        getLeftItem(this).pendingKind = getWidth(this) - 20;
        getLeftItem(this).pendingFlags = 2 + GameAccessors.getRowHeight();
        // In key mode the left field starts focused, matching selection 0; touch mode starts with
        // neither focused.
        if (ScreenHelper.isTouchMode()) {
            getLeftItem(this).submitPending = false;
        } else {
            getLeftItem(this).submitPending = true;
        }
        GameAccessors.initLayout(getLeftItem(this), 0);
        if (!ScreenHelper.isTouchMode()) {
            this.ballSprite = GameAccessor.disconnectConnection(getLeftItem(this));
        }
        this.rightItem = new TextEntryScreen();
        getRightItem(this).fullText = GuardedAccessors.getGuardValue() >= 0 ? GameStrings.leaveLabel : null;
        getRightItem(this).scrollOffset = 10 + getOriginX(this);
        getRightItem(this).pendingCount = 35 + ScreenHelper.getPointerY(getLeftItem(this));
        getRightItem(this).pendingKind =
                getWidth(this) - 20;
        getRightItem(this).pendingFlags = 2 + GameAccessors.getRowHeight();
        getRightItem(this).submitPending = false;
        GameAccessors.initLayout(getRightItem(this), 0);
        this.leftSprite = new HudElement(ScreenHelper.getLeftArrowImage(), this, 1, null);
        this.rightSprite = new HudElement(ArrayUtil.getRightIcon(), this, 2, null);
        if (ScreenHelper.isTouchMode()) {
            MenuHelper.getLeftHud(this).posX = 18 + ScreenHelper.getScreenWidth() / 2;
            ScreenHelper.getRightHud(this).posX = -85 + ScreenHelper.getScreenWidth() / 2;
            MenuHelper.getLeftHud(this).originY = ScreenHelper.getRightHud(this).originY =
                    5 + getOriginY(this) + getHeight(this);
        }
    }

    public static MenuScreen3 getInstance() {
        if (ScreenHelper.getCachedScreen() == null) {
            instance = new MenuScreen3();
        }
        return ScreenHelper.getCachedScreen();
    }

    /**
     * Each accessor returns the field only while its guard check passes; otherwise it returns 0 or
     * null.
     */
    private static int getOriginY(MenuScreen3 screen) {
        return GameHelper.getCheckValue() >= 0 ? screen.originY : 0;
    }

    private static String[] getLabels(MenuScreen3 screen) {
        return MenuHelper.hashKey() > 0 ? screen.labels : null;
    }

    private static int getOriginX(MenuScreen3 screen) {
        return ScreenHelper.getMenuFlag() > 0 ? screen.originX : 0;
    }

    private static int getHeight(MenuScreen3 screen) {
        return GameHelper.getCheckValue() > 0 ? screen.height : 0;
    }

    private static int getSelection(MenuScreen3 screen) {
        return GameHelper.getCheckValue() >= 0 ? screen.selection : 0;
    }

    private static int getWidth(MenuScreen3 screen) {
        return GameHelper.getCheckValue() > 0 ? screen.width : 0;
    }

    private static TextEntryScreen getLeftItem(MenuScreen3 screen) {
        return GameAccessors.getGuardFlag() < 0 ? screen.leftItem : null;
    }

    private static short[] getLabelData() {
        return ArrayUtil.getArrayFlag() < 0 ? MenuScreen3.labelData : null;
    }

    private static TextEntryScreen getRightItem(MenuScreen3 instance) {
        return ArrayUtil.getArrayFlag() < 0 ? instance.rightItem : null;
    }

    private static boolean openUrl(GameMidlet midlet, Object path) {
        return MenuHelper.hashKey() > 0 ? ((MIDlet) midlet).platformRequest((String) path) : false;
    }

    @Override
    public final void onKeyReleased(final int n) {
        // A key release goes to at most one field, checking the left field first.
        if (ArrayUtil.isActiveItem(getLeftItem(this))) {
            GameAccessor.writeIntTo(getLeftItem(this), n);
        } else if (ArrayUtil.isActiveItem(getRightItem(this))) {
            GameAccessor.writeIntTo(getRightItem(this), n);
        }
        super.onKeyReleased(n);
    }

    @Override
    public final void onEvent(final int n, final Object o) {
        // Event 1 closes the screen and clears the shared instance.
        if (n == 1) {
            GameAccessor.toCharArray2(ScreenHelper.getCanvasObject());
            MenuScreen3.instance = null;
        }
        if (n == 2) {
            // An empty or default-text field shows a message and returns, leaving the screen open.
            if (MenuHelper.getEditText(getLeftItem(this)) == null ||
                    GameHelper.equalsText(MenuHelper.getEditText(getLeftItem(this)),
                            ScreenHelper.getDefaultText())) {
                String message;
                if (ScreenHelper.getMenuFlag() > 0) {
                    message = GameStrings.confirmLabel;
                } else {
                    message = null;
                }
                GameHelper.showMessage(message);
                return;
            }
            if (MenuHelper.getEditText(getRightItem(this)) == null ||
                    GameHelper.equalsText(MenuHelper.getEditText(getRightItem(this)),
                            ScreenHelper.getDefaultText())) {
                String saveLabel;
                if (GameHelper.getCheckValue() >= 0) {
                    saveLabel = GameStrings.saveLabel;
                } else {
                    saveLabel = null;
                }
                GameHelper.showMessage(saveLabel);
                return;
            }
            PairSender sender = GameHelper.getPairSender();
            String leftText = MenuHelper.getEditText(getLeftItem(this));
            String rightText = MenuHelper.getEditText(getRightItem(this));
            // The pair is sent only when the array flag is not positive, but the screen closes
            // either way.
            if (ArrayUtil.getArrayFlag() <= 0) {
                sender.sendPair(leftText, rightText);
            }
            GameAccessor.toCharArray2(ScreenHelper.getCanvasObject());
            MenuScreen3.instance = null;
        }
    }

    @Override
    public final void paintScene(final CanvasHelper canvasHelper) {
        GameAccessor.equalObjects(GameHelper.getDisplay(), canvasHelper);
        ScreenHelper.drawBorder(canvasHelper, getOriginX(this), getOriginY(this), getWidth(this), getHeight(this),
                -1, true);
        // Label lines are drawn 20 pixels apart, the first one 15 below the box top.
        for (int i = 0; i < getLabels(this).length; ++i) {
            GameAccessor.drawLabel(ArrayUtil.getFont(), canvasHelper, getLabels(this)[i],
                    ScreenHelper.getScreenWidth() / 2, getOriginY(this) + 15 + i * 20, 2);
        }
        ArrayUtil.paintItem(getLeftItem(this), canvasHelper);
        ArrayUtil.paintItem(getRightItem(this), canvasHelper);

        super.paintScene(canvasHelper);
    }

    @Override
    public final void startGame() {
        this.selection = 0;
        // The byte is read again for each check, and each value opens its own range;
        // platformRequest failures are caught and printed.
        try {
            if (MenuHelper.readNjbrByte() == 0) {
                openUrl(GameHelper.getMidlet(),
                        GuardedAccessors.decodeRange(getLabelData(), 0, 26, 3112));
            }
            if (MenuHelper.readNjbrByte() == 2) {
                openUrl(GameHelper.getMidlet(),
                        GameAccessor.decodeRange(getLabelData(), 26, 31, 2283));
            }
            if (MenuHelper.readNjbrByte() == 1) {
                openUrl(GameHelper.getMidlet(),
                        ScreenHelper.decodeRange(getLabelData(), 57, 42, 1656));
            }
        } catch (Exception ex) {
            GameAccessors.printThrowable(ex);
        }
    }

    @Override
    public final void stopGame() {
        GuardedAccessors.releaseResource(GameHelper.getDisplay());
        MenuHelper.disposeMenu(getLeftItem(this));
        MenuHelper.disposeMenu(getRightItem(this));
    }

    @Override
    public final void handleInput() {
        // Key 2 moves the selection up and wraps from 0 to 1. Key 8 moves it down and wraps from
        // 1 to 0, so the selection stays 0 or 1.
        if (GuardedAccessors.getKeyStates()[2]) {
            this.selection = getSelection(this) - 1;
            if (getSelection(this) < 0) {
                this.selection = 1;
            }
        } else if (GuardedAccessors.getKeyStates()[8]) {
            this.selection = getSelection(this) + 1;
            if (getSelection(this) > 1) {
                this.selection = 0;
            }
        }
        // Focus flags and the key-mode focus sprite change only on a key-2 or key-8 press.
        if (GuardedAccessors.getKeyStates()[2] || GuardedAccessors.getKeyStates()[8]) {
            GameHelper.refreshScreen();
            if (getSelection(this) == 1) {
                getLeftItem(this).submitPending = false;
                getRightItem(this).submitPending = true;
                if (!ScreenHelper.isTouchMode()) {
                    this.ballSprite = GameAccessor.disconnectConnection(getRightItem(this));
                }
            } else if (getSelection(this) == 0) {
                getLeftItem(this).submitPending = true;
                getRightItem(this).submitPending = false;
                if (!ScreenHelper.isTouchMode()) {
                    this.ballSprite = GameAccessor.disconnectConnection(getLeftItem(this));
                }
            } else {
                getLeftItem(this).submitPending = false;
                getRightItem(this).submitPending = false;
            }
        }
        // A pointer press only changes the selection; the focus flags stay as they were until the
        // next key-2 or key-8 press.
        if (GameAccessor.isPointerPressed()) {
            if (ArrayUtil.isPointerInside(GameAccessor.getPointerX(getLeftItem(this)),
                    ScreenHelper.getPointerY(getLeftItem(this)),
                    GuardedAccessors.getItemWidth(getLeftItem(this)),
                    GameHelper.getItemHeight(getLeftItem(this)))
            ) {
                this.selection = 0;
            } else if (ArrayUtil.isPointerInside(GameAccessor.getPointerX(getRightItem(this)),
                    ScreenHelper.getPointerY(getRightItem(this)),
                    GuardedAccessors.getItemWidth(getRightItem(this)),
                    GameHelper.getItemHeight(getRightItem(this)))) {
                this.selection = 1;
            }
        }

        super.handleInput();

        GameHelper.refreshScreen();
    }
}
