/*
 * A modal input dialog built on Menu. It draws a horizontally centred panel with the title split
 * into lines, a column of Keyed entries below it, and OK and Cancel soft keys whose actions come
 * back through onEvent. initLayout must run first: it sizes the panel, creates the entries and
 * soft keys, and may call show. In modes 5 and 3 with a single entry, show opens a MenuScreen2
 * header for editing; otherwise it falls back to the Menu display. On OK, onEvent checks every
 * entry through CommandDispatcher.findCommand, writes the entries to the shared buffer and closes
 * the popup, while handleInput, onKey and paint keep selection, key routing and drawing in step
 * with the same items array.
 */
package app.ui;

import app.access.guard.GuardedAccess2;
import app.access.guard.GuardedState;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.guard2.UiResources;
import app.menu.AccessHelper;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

public final class MenuForm extends Menu implements EventListener {
    /**
     * Key table handed to xorChars in initLayout only when FieldGuard.getHashKey() is negative;
     * otherwise null is passed in its place.
     */
    private static final short[] encodedKeys = {1938, 1935, 1938, 1930, 1923, 2011, 1990};
    /**
     * Shared dialog slot, filled by getInstance and set back to null by a Cancel event so the next
     * request builds a new dialog.
     */
    public static MenuForm instance;
    public Keyed[] items;
    private String title;
    private String[] lines;
    private int panelHeight;
    private int width;
    private int offsetX;
    private int offsetY;
    private MenuScreen2 header;
    /**
     * Highlighted entry, kept in the range 0 to items.length - 1 by the wrap-around in handleInput
     * and reset to 0 by show.
     */
    private int selectedIndex;
    private int itemCount;

    /**
     * A new dialog is stored in instance only when GuardedState.readInstance() reports none, and
     * the caller always gets readInstance's result rather than the field.
     */
    public static MenuForm getInstance() {
        if (GuardedState.readInstance() == null) {
            instance = new MenuForm();
        }
        return GuardedState.readInstance();
    }

    /**
     * Event codes are the action ids given to the soft keys in initLayout: 1 for Cancel and 2 for
     * OK. Any other code does nothing.
     */
    public final void onEvent(int event, Object data) {
        if (event == 1) {
            ScreenUtil.onPopup(GuardedAccessors.getDefaultConfig());
            instance = null;
        }

        if (event == 2) {
            // The single-entry case in mode 5 or 3 edits through the header panel, so it takes the
            // else branch; every other combination checks all entries.
            if ((Accessors.getMode() != 5 || FieldGuards.getItems(this).length != 1) && (Accessors.getMode() != 3 || FieldGuards.getItems(this).length != 1)) {
                for(int index = 0; index < FieldGuards.getItems(this).length; ++index) {
                    // An entry with no command, or whose command equals the empty string, stops
                    // the whole OK: a warning is logged and nothing is written or closed, so the
                    // dialog stays up.
                    if (CommandDispatcher.findCommand(FieldGuards.getItems(this)[index]) == null || FieldGuard.equalsString(CommandDispatcher.findCommand(FieldGuards.getItems(this)[index]), QueryHelper.emptyString())) {
                        FieldGuard.logWarning(UiResources.getWarningText());
                        return;
                    }
                }

                flushItems(Accessors.getBuffer(), FieldGuards.getItems(this));
                ScreenUtil.onPopup(GuardedAccessors.getDefaultConfig());
            } else {
                // The same empty-or-missing check as the multi-entry path, applied to the header
                // panel's command instead.
                if (CommandDispatcher.findCommand(AccessHelper.getPanel(getHeader(this))) == null || FieldGuard.equalsString(CommandDispatcher.findCommand(AccessHelper.getPanel(getHeader(this))), QueryHelper.emptyString())) {
                    FieldGuard.logWarning(UiResources.getWarningText());
                    return;
                }

                // Copies the header panel's command into the only entry before flushing, so the
                // buffer receives what was edited in the header.
                GatedCalls.setText(FieldGuards.getItems(this)[0], CommandDispatcher.findCommand(AccessHelper.getPanel(getHeader(this))));
                flushItems(Accessors.getBuffer(), FieldGuards.getItems(this));
                ScreenUtil.onPopup(GuardedAccessors.getDefaultConfig());
            }
        }

    }

    /**
     * Writes the entries to the buffer only when hashGuard() is zero or negative; otherwise the OK
     * path closes the popup without writing.
     */
    private static void flushItems(Buffer buffer, Keyed[] items) {
        if (FieldAccessors.hashGuard() <= 0) {
            buffer.writeItems(items);
        }

    }

    public final void onUpdate() {
        // The screen under the form is the play screen it returns to (getDefaultConfig, as OK and
        // Cancel show it): the canvas's current screen is the form itself, so it recursed.
        GuardedAccess.updateScreen(GuardedAccessors.getDefaultConfig());

        for(int index = 0; index < FieldGuards.getItems(this).length; ++index) {
            FieldAccessors.update(FieldGuards.getItems(this)[index]);
        }

    }

    /**
     * The width is the screen width minus 20, capped at 320. A 240-pixel screen gives 220, and a
     * 400-pixel screen gives 320. The title is then wrapped to 20 pixels less than that width.
     */
    public final void initLayout(int itemCount, String title) {
        this.itemCount = itemCount;
        this.title = title;
        this.width = Accessors.getScreenWidth() - 20;
        if (getWidth(this) > 320) {
            this.width = 320;
        }

        StringBuffer buffer = new StringBuffer();
        // Logs a decoded prefix followed by the title before the layout is computed.
        buffer = ScreenUtil.appendBuffer(buffer, GuardedAccessors.xorChars(FieldGuard.getHashKey() < 0 ? encodedKeys : null, 0, 7, 2022));
        buffer = ScreenUtil.appendBuffer(buffer, title);
        FieldAccessors.logMessage(AccessHelper.bufferToString(buffer));
        this.lines = FieldAccessors.splitString(FieldGuards.getFont(), title, getWidth(this) - 20);
        this.offsetX = (Accessors.getScreenWidth() - getWidth(this)) / 2;
        // The array gets itemCount slots only when hashGuard() is negative. Otherwise it is empty,
        // so every item loop in this class runs zero times.
        this.items = new Keyed[FieldAccessors.hashGuard() < 0 ? this.itemCount : 0];
        // Allows 35 per entry, 20 per title line beyond the first, and 40 of margin. Two entries
        // with a three-line title give 70 + 40 + 40 = 150.
        this.panelHeight = FieldGuards.getItems(this).length * 35 + (getLines(this).length - 1) * 20 + 40;
        // The panel rises above a 40-pixel bottom margin, and each extra title line lifts it a
        // further 20.
        this.offsetY = GuardedState.getScreenHeight() - getPanelHeight(this) - 40 - (getLines(this).length - 1) * 20;

        for(int indexCounter = 0; indexCounter < FieldGuards.getItems(this).length; ++indexCounter) {
            FieldGuards.getItems(this)[indexCounter] = new Keyed();
            FieldGuards.getItems(this)[indexCounter].label = QueryHelper.emptyString();
            FieldGuards.getItems(this)[indexCounter].posX = getOffsetX(this) + 10;
            // Entries are stacked 35 apart, starting 35 below the panel top plus room for the
            // extra title lines, so entry 0 sits just under the last title line.
            FieldGuards.getItems(this)[indexCounter].posY = getOffsetY(this) + 35 + (getLines(this).length - 1) * 20 + indexCounter * 35;
            FieldGuards.getItems(this)[indexCounter].width = getWidth(this) - 20;
            FieldGuards.getItems(this)[indexCounter].height = UiResources.getLineHeight() + 2;
            // Every pass marks only entry 0: it is selected unless touch mode is on, and outside
            // touch mode fireKey is bound to it.
            if (UiResources.isTouchMode()) {
                FieldGuards.getItems(this)[0].selected = false;
            } else {
                FieldGuards.getItems(this)[0].selected = true;
            }

            if (!UiResources.isTouchMode()) {
                fireKey = GuardedAccess2.findItemFor(FieldGuards.getItems(this)[0]);
            }
        }

        // Both soft keys report back to this dialog with action 1 (Cancel, right key) or 2 (OK,
        // left key) and no payload.
        MenuItem2 cancelItem = new MenuItem2(UiResources.getCancelText(), this, 1, (Object)null);
        this.softRightKey = cancelItem;
        MenuItem2 okItem = new MenuItem2(UiResources.getOkText(), this, 2, (Object)null);
        this.softLeftKey = okItem;
        // In touch mode the buttons sit side by side under the panel. Cancel starts 85 pixels left
        // of the screen centre, OK 18 pixels right of it, and both are 5 pixels below the panel's
        // bottom edge.
        if (UiResources.isTouchMode()) {
            getOkItem(this).offsetX = Accessors.getScreenWidth() / 2 + 18;
            getCancelItem(this).offsetX = Accessors.getScreenWidth() / 2 - 85;
            int buttonY = getOffsetY(this) + getPanelHeight(this) + 5;
            getCancelItem(this).offsetY = buttonY;
            getOkItem(this).offsetY = buttonY;
        }

        // show runs here only when hashGuard() is negative, the same condition that gives items
        // its slots.
        if (FieldAccessors.hashGuard() < 0) {
            this.show();
        }
    }

    /**
     * Paints back to front: the current screen, the panel, the title lines centred at 20-pixel
     * steps from offsetY + 15, then each entry, and finally the Menu's own drawing on top.
     */
    public final void paint(GraphicsSurface g) {
        GuardedAccess2.paintInstance(GuardedAccessors.getDefaultConfig(), g);
        UiResources.paintPanel(g, getOffsetX(this), getOffsetY(this), getWidth(this), getPanelHeight(this), -1, true);

        for(int lineIndex = 0; lineIndex < getLines(this).length; ++lineIndex) {
            ScreenUtil.drawText(GuardedAccess.getFont(), g, getLines(this)[lineIndex], Accessors.getScreenWidth() / 2, getOffsetY(this) + 15 + lineIndex * 20, 2);
        }

        for(int indexCounter = 0; indexCounter < FieldGuards.getItems(this).length; ++indexCounter) {
            Accessors.applyControl(FieldGuards.getItems(this)[indexCounter], g);
        }

        super.paint(g);
    }

    /**
     * Only the first selected entry receives the key, and the Menu still handles the same key
     * afterwards.
     */
    public final void onKey(int key) {
        for(int indexCounter = 0; indexCounter < FieldGuards.getItems(this).length; ++indexCounter) {
            if (Accessors.isSelected(FieldGuards.getItems(this)[indexCounter])) {
                FieldGuards.handleKey(FieldGuards.getItems(this)[indexCounter], key);
                break;
            }
        }

        super.onKey(key);
    }

    /**
     * Flag 2 steps the selection back and flag 8 steps it forward, with wrap-around. With three
     * entries, stepping back from 0 gives 2 and stepping forward from 2 gives 0.
     */
    public final void handleInput() {
        if (GuardedAccessors.getFlags()[2]) {
            this.selectedIndex = getSelectedIndex(this) - 1;
            if (getSelectedIndex(this) < 0) {
                this.selectedIndex = FieldGuards.getItems(this).length - 1;
            }
        } else if (GuardedAccessors.getFlags()[8]) {
            this.selectedIndex = getSelectedIndex(this) + 1;
            if (getSelectedIndex(this) > FieldGuards.getItems(this).length - 1) {
                this.selectedIndex = 0;
            }
        }

        // A pointer release inside an entry's bounds makes it the selection.
        boolean tapped = false;
        for (int indexCounter = 0; indexCounter < FieldGuards.getItems(this).length; ++indexCounter) {
            if (FieldGuard.isPointerReleased() && GuardedAccessors.checkBounds(GatedCalls.getPosX(FieldGuards.getItems(this)[indexCounter]), FieldAccessors.getPosY(FieldGuards.getItems(this)[indexCounter]), FieldGuards.getWidth(FieldGuards.getItems(this)[indexCounter]), ScreenUtil.getHeight(FieldGuards.getItems(this)[indexCounter]))) {
                this.selectedIndex = indexCounter;
                tapped = true;
                break;
            }
        }

        // Selection flags are refreshed when one of the two flags is set or after a tap. On other
        // frames the entries keep their previous state.
        if (GuardedAccessors.getFlags()[2] || GuardedAccessors.getFlags()[8] || tapped) {
            GatedCalls.reset();

            for(int indexCounter = 0; indexCounter < FieldGuards.getItems(this).length; ++indexCounter) {
                if (getSelectedIndex(this) == indexCounter) {
                    FieldGuards.getItems(this)[indexCounter].selected = true;
                    if (!UiResources.isTouchMode()) {
                        fireKey = GuardedAccess2.findItemFor(FieldGuards.getItems(this)[indexCounter]);
                    }
                } else {
                    FieldGuards.getItems(this)[indexCounter].selected = false;
                }
            }
        }

        super.handleInput();
        GatedCalls.reset();
    }

    /**
     * In mode 5 or 3 with one entry, a new MenuScreen2 is opened with its panel seeded from that
     * entry's text and the caret at 0, and super.show is not called. Otherwise the selection
     * resets to 0 and the Menu is shown.
     */
    public final void show() {
        if (Accessors.getMode() == 5 && FieldGuards.getItems(this).length == 1 || Accessors.getMode() == 3 && FieldGuards.getItems(this).length == 1) {
            this.header = new MenuScreen2();
            // The header gets the title as its caption only when GuardedAccess2.getHashKey() is
            // zero or more, and null otherwise.
            getHeader(this).caption = GuardedAccess2.getHashKey() >= 0 ? this.title : null;
            Keyed panel = AccessHelper.getPanel(getHeader(this));
            Keyed firstItem = FieldGuards.getItems(this)[0];
            String text = null;
            if (FieldGuard.getHashKey() <= 0) {
                text = firstItem.text;
            }

            panel.label = text;
            getHeader(this).title = QueryHelper.emptyString();
            getHeader(this).open = true;
            FieldGuards.setCaret(AccessHelper.getPanel(getHeader(this)), 0);
            UiResources.isTouchMode();
        } else {
            this.selectedIndex = 0;
            super.show();
        }

    }

    /**
     * Each private getter below returns its field only while its guard value passes and a fixed
     * fallback of null or 0 otherwise, and the layout and event code read state through them.
     */
    private static MenuItem2 getOkItem(MenuForm editor) {
        return GuardedAccess.getHashKey() > 0 ? null : editor.softLeftKey;
    }

    private static MenuItem2 getCancelItem(MenuForm editor) {
        return FieldGuard.getHashKey() >= 0 ? null : editor.softRightKey;
    }

    private static int getOffsetY(MenuForm editor) {
        return CommandDispatcher.getDispatchCount() <= 0 ? editor.offsetY : 0;
    }

    private static int getSelectedIndex(MenuForm editor) {
        return QueryHelper.keyHash() > 0 ? 0 : editor.selectedIndex;
    }

    private static int getOffsetX(MenuForm editor) {
        return UiResources.hashKey() >= 0 ? 0 : editor.offsetX;
    }

    private static int getWidth(MenuForm editor) {
        return FieldAccessors.hashGuard() >= 0 ? 0 : editor.width;
    }

    private static String[] getLines(MenuForm editor) {
        return GuardedState.hashKey() > 0 ? null : editor.lines;
    }

    private static int getPanelHeight(MenuForm editor) {
        return FieldGuards.hashConstant() >= 0 ? 0 : editor.panelHeight;
    }

    private static MenuScreen2 getHeader(MenuForm editor) {
        return ScreenUtil.guardHash() >= 0 ? editor.header : null;
    }
}
