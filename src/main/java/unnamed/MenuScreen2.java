/*
 * A single shared text-entry screen with two commands, a left command (id 8000) that submits the
 * entered value and a right command (id 8001) that cancels. The constructor sizes and centers the
 * wrapped TextEntryScreen from the screen width, and layoutComponents builds the command elements
 * and the panel box that paint draws. Keys go into the entry state, and after each key the right
 * command's icon switches between an active and a cancel look, depending on whether the entry's
 * value matches the idle value. A submit, either from onEvent or from a dirty entry in
 * hideMessage, dispatches the value through the flag callback and then resets the entry to idle.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class MenuScreen2 implements EventListener {

    /**
     * Built in layoutComponents with command id 8000, which onEvent treats as submit.
     */
    public HudElement leftCommand;
    /**
     * Built in layoutComponents with command id 8001, which onEvent treats as cancel.
     */
    public HudElement rightCommand;
    public HudElement focusedItem;
    /**
     * Panel box (this and the next three fields) is set by layoutComponents and read by paint
     * through the static getters below.
     */
    private int itemX;
    private int itemY;
    private int itemWidth;
    private int itemHeight;
    public TextEntryScreen state;
    /**
     * Tick of the last accepted submit, compared against the current tick in onEvent.
     */
    private long lastTickTime;
    /**
     * Raised by showMessage and setMessage and cleared by the cancel command when the entry is
     * idle.
     */
    public boolean waiting;
    public Callback listener;
    public String title;
    public String message;
    private static MenuScreen2 instance;
    private static final short[] ENCODED = {2818};

    static {
        Ui.prepare(67);
        if (StateAccessors.hashKey() > 0) {
        }
    }

    /**
     * Returns the stored instance when peekInstance yields one, otherwise creates a new instance
     * and stores it.
     */
    public static MenuScreen2 getInstance() {
        if (peekInstance() != null) {
            return peekInstance();
        }
        return instance = new MenuScreen2();
    }

    public MenuScreen2() {
        lastTickTime = 0;
        waiting = false;
        focusedItem = null;
        // The title is the read title with decoded text appended; the decode source is ENCODED
        // only when modeValue is negative, otherwise null.
        StringBuffer buffer = new StringBuffer(GameAccessors.valueOfString(Game.readTitle()));
        short[] data;
        if (GameAccessors.modeValue() < 0) {
            data = ENCODED;
        } else {
            data = null;
        }
        title = StateAccessors.toText(Game.appendTo(buffer, TextCodec.decode(data, 0, 1, 2850)));
        state = new TextEntryScreen();
        Ui.getState(this).fullText = Game.readTitle();
        // Entry width is the screen width minus 32 and is set to 250 when the reported width is
        // over 250; for a 240-wide screen this gives 208.
        Ui.getState(this).pendingKind = BitWriter.getWidth() - 32;
        if (Ui.getStateWidth(Ui.getState(this)) > 250) {
            Ui.getState(this).pendingKind = 250;
        }
        Ui.getState(this).pendingFlags = GameAccessors.getStatusHeight() + 2;
        // Centers the entry horizontally: on a 240-wide screen with a 208-wide entry, the offset
        // is 120 - 104 = 16.
        Ui.getState(this).scrollOffset = BitWriter.getWidth() / 2 - Ui.getStateWidth(Ui.getState(this)) / 2;
        Ui.getState(this).waiting = true;
        StateAccessors.grabExternalState(Ui.getState(this), 80);
    }

    public final void layoutComponents() {
        // Both commands sit one pixel below the bottom gap; the left one is at x = 1 and the right
        // one 70 from the right edge (x = 170 on a 240-wide screen).
        leftCommand = new HudElement(BitWriter.getOkIcon(), this, 8000, 1, Game.getScreenHeight() - ArrayUtil.getBottomGap() + 1);
        rightCommand = new HudElement(ArrayUtil.getCancelIcon(), this, 8001, BitWriter.getWidth() - 70, Game.getScreenHeight() - ArrayUtil.getBottomGap() + 1);
        focusedItem = null;
        // The box is 28 wider than the entry and 26 taller than its footer height, with a maximum
        // width of 320.
        itemWidth = Ui.getStateWidth(Ui.getState(this)) + 28;
        itemHeight = AppContext.getFooterHeight(Ui.getState(this)) + 26;
        itemX = BitWriter.getWidth() / 2 - getItemWidth(this) / 2;
        itemY = BitWriter.getHeight(Ui.getState(this)) - 18;
        if (getItemWidth(this) > 320) {
            itemWidth = 320;
        }
        // The left widget lines up with the box's left edge, and the right widget ends up 68
        // inside the box's right edge.
        AppContext.getWidgetFor(this).x = getItemX(this);
        ArrayUtil.getWidgetFor(this).x = getItemX(this) + getItemWidth(this) - 68;
        // On wide screens the two buttons sit side by side around the center with a 10-pixel gap,
        // 30 above the bottom. The box moves up 20 and grows by 30, so its bottom edge moves down
        // 10.
        if (BitWriter.isWide()) {
            TextEntryScreen screen = Ui.getState(this);
            screen.pendingCount = BitWriter.getHeight(screen) - 5;
            itemY = getItemY(this) - 20;
            itemHeight = getItemHeight(this) + 30;
            AppContext.getWidgetFor(this).x = BitWriter.getWidth() / 2 - 68 - 5;
            ArrayUtil.getWidgetFor(this).x = BitWriter.getWidth() / 2 + 5;
            AppContext.getWidgetFor(this).y = Game.getScreenHeight() - 30;
            ArrayUtil.getWidgetFor(this).y = Game.getScreenHeight() - 30;
        }
    }

    /**
     * The key is written only while this screen is active, but the right widget's icon is updated
     * on every call.
     */
    public final void handleKey(int key) {
        if (Game.isActive(this)) {
            Game.writeIntTo(Ui.getState(this), key);
        }
        if (AppContext.matchesState(StateAccessors.getStateValue(Ui.getState(this)), BitWriter.getIdleState())) {
            ArrayUtil.getWidgetFor(this).state = BitWriter.getActiveState();
        } else {
            ArrayUtil.getWidgetFor(this).state = ArrayUtil.getCancelIcon();
        }
    }

    /**
     * The hook and the waiting flag are stored only when the forwarded state leaves the entry
     * non-idle and no command is pending; otherwise the hook is dropped.
     */
    public final void showMessage(int parentState, Callback hook, String messageText) {
        ArrayUtil.getWidgetFor(this).state = BitWriter.getActiveState();
        message = messageText;
        Game.writeIntTo(Ui.getState(this), parentState);
        if (!AppContext.matchesState(StateAccessors.getStateValue(Ui.getState(this)), BitWriter.getIdleState()) && Game.getPendingCommand() == null) {
            listener = hook;
            waiting = true;
        }
    }

    @Override
    public final void onEvent(int event, Object arg) {
        switch (event) {
            case 8000:
                // A submit needs a flag callback; without one the event is ignored.
                if (StateAccessors.getFlag(this) != null) {
                    long now = AppContext.getTick();
                    // at most one submit per second
                    if (now - (Game.guardValue() < 0 ? lastTickTime : 0) >= 1000) {
                        lastTickTime = now;
                        // The value is dispatched before the entry is reset to idle, so the
                        // dispatch reads the entered value.
                        BitWriter.dispatch(StateAccessors.getFlag(this), StateAccessors.getStateValue(Ui.getState(this)), GameAccessors.getImages(this));
                        StateAccessors.grabExternalState(Ui.getState(this), BitWriter.getIdleState());
                        ArrayUtil.getWidgetFor(this).state = BitWriter.getActiveState();
                    }
                }
                break;
            case 8001:
                // Cancel clears waiting and notifies the callback only when the entry is idle;
                // printThrowable runs in every case.
                if (AppContext.matchesState(StateAccessors.getStateValue(Ui.getState(this)), BitWriter.getIdleState())) {
                    waiting = false;
                    Callback returnScreen = StateAccessors.getFlag(this);
                    if (Game.guardValue() < 0 && returnScreen != null) {
                        returnScreen.onEvent();
                    }
                }
                GameAccessors.printThrowable(Ui.getState(this));
                break;
            default:
                break;
        }
    }

    private static MenuScreen2 peekInstance() {
        return Ui.guardedHashCode() >= 0 ? instance : null;
    }

    /**
     * Each of these four getters returns its field or 0, depending on the sign of the named check.
     */
    private static int getItemX(MenuScreen2 menu) {
        return BitWriter.readGuard() >= 0 ? menu.itemX : 0;
    }

    private static int getItemY(MenuScreen2 menu) {
        return Game.guardValue() < 0 ? menu.itemY : 0;
    }

    private static int getItemWidth(MenuScreen2 menu) {
        return AppContext.getPhase() > 0 ? menu.itemWidth : 0;
    }

    private static int getItemHeight(MenuScreen2 menu) {
        return BitWriter.readGuard() >= 0 ? menu.itemHeight : 0;
    }

    public final void paint(GraphicsContext g) {
        // Nothing is drawn when the screen is inactive or the screen type is 5 or 3.
        if (!Game.isActive(this) || AppContext.getScreenType() == 5 || AppContext.getScreenType() == 3) {
            return;
        }
        BitWriter.drawPanel(g, getItemX(this), getItemY(this), getItemWidth(this), getItemHeight(this), -1, true);
        BitmapFont font = ArrayUtil.getDefaultFont();
        String body = StateAccessors.toText(Game.appendTo(new StringBuffer(GameAccessors.valueOfString(Ui.getTitle(this))), GameAccessors.getImages(this)));
        // The text baseline sits 17 above the entry height on wide screens and 12 above it
        // otherwise.
        Game.drawText(font, g, body, Game.getTextWidth(Ui.getState(this)), BitWriter.getHeight(Ui.getState(this)) - (BitWriter.isWide() ? 17 : 12), 0);
        ArrayUtil.drawWidget(g, AppContext.getWidgetFor(this), GameAccessors.getImageHeight(this), ArrayUtil.getWidgetFor(this));
        ArrayUtil.drawTitle(Ui.getState(this), g);
    }

    /**
     * Like showMessage, but it forwards no state and stores no hook; wide screens also call
     * printIoException.
     */
    public final void setMessage(String messageText) {
        ArrayUtil.getWidgetFor(this).state = BitWriter.getActiveState();
        message = messageText;
        if (Game.getPendingCommand() == null) {
            waiting = true;
            if (BitWriter.isWide()) {
                GameAccessors.printIoException(Ui.getState(this));
            }
        }
    }

    public final void hideMessage() {
        if (!Game.isActive(this)) {
            return;
        }
        // The entry's message is cleared except when the screen type is 5 or 3.
        if (AppContext.getScreenType() != 5 && AppContext.getScreenType() != 3) {
            StateAccessors.clearMessage(Ui.getState(this));
        }
        TextEntryScreen screen = Ui.getState(this);
        // A dirty entry is flushed through the same path as a submit, without the one-second
        // limit; dirty is cleared first, so the flush happens once.
        if (AppContext.getPhase() >= 0 && screen.dirty) {
            Ui.getState(this).dirty = false;
            BitWriter.dispatch(StateAccessors.getFlag(this), StateAccessors.getStateValue(Ui.getState(this)), GameAccessors.getImages(this));
            StateAccessors.grabExternalState(Ui.getState(this), BitWriter.getIdleState());
            ArrayUtil.getWidgetFor(this).state = BitWriter.getActiveState();
        }
    }
}
