/*
 * Shows a modal message box with wrapped text. The static open methods split the text to a width
 * chosen from the screen size, size the box, make it the active message and push it on the screen
 * stack. Each frame, update places the box above the phone menu or near the bottom, counts down
 * the cooldown and timeout, and takes the box off the overlay and screen stacks. render and
 * drawLines draw the lines, handling inline prefix markup for rules, fonts, alignment and a
 * per-second countdown, and render also draws rows of slot icons. handleInput turns key flags and
 * pointer drags into scrolling and command actions. onEvent closes the box or chains to the next
 * page; the cooldown, timestamps, pending request and alert flag are static, so opening any box
 * resets them for all.
 */
package app.ui;

import javax.microedition.lcdui.Image;

import main.GameMidlet;
import main.FieldGuards;
import main.Controls;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuState;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.access.guard.DisplayMetrics;
import app.access.guard.GuardedAccess2;
import app.util.GuardedAccessors;
import app.util.FieldAccessors;
import app.util.CommandDispatcher;
import app.proxy.QueryHelper;

public final class MessageScreen extends Scene implements EventListener {
    /**
     * Filled once by open or openWithTimeout from the message text, wrapped to maxWidth minus 10
     * pixels.
     */
    public String[] wrappedLines;
    /**
     * Full page list for a multi-page message; event 8000 copies it onto the next screen so that
     * itemIndex + 1 indexes into the same array.
     */
    private String[] items;
    public int y;
    /**
     * Shared by all boxes: set to 10 on every open and lowered by one per update. While it is
     * positive, event 8000 is ignored and update skips resetting the layer requests.
     */
    private static int cooldown;
    /**
     * Held by setPending while a default status screen exists, then applied and cleared when the
     * page chain ends in onEvent.
     */
    private static String pendingUrl;
    private static Enemy2 callback;
    public static int layoutMode;
    /**
     * Position of this screen within items, so the page after it is itemIndex + 1.
     */
    private int itemIndex;
    /**
     * Allocated with 20 entries in the constructor.
     */
    public boolean[] marked;
    public MenuItem2 headerBar;
    public MenuItem2 footerBar;
    public Enemy2 listener;
    /**
     * Set when the listener opened with priority 5; closing the box then resets the engine layer
     * counter and restores request limits to 10.
     */
    private static boolean alertShown;
    public int x;
    public Image icon;
    /**
     * The screen opened by event 8000 for the following page, cleared when the chain runs out of
     * items.
     */
    public static MessageScreen nextScreen;
    /** The message boxes on screen, joined by open and openWithTimeout and left in update; the canvas updates and draws them. */
    public static SyncVector stack = new SyncVector();
    /** Read through FieldGuard.getPointerTarget by update: a tap on it triggers the box's first command. */
    public static MenuItem2 pointerTarget;
    public byte state;
    public int offsetY;
    /**
     * Scroll target written by moveSelection and by pointer drags, clamped at 0 below and at the
     * selection limit above.
     */
    public static int selectedIndex;
    public static ScrollPhysics currentItem;
    /**
     * Slot counts for the two-row layout, computed in render when there are more than 4 slots. The
     * top row takes (n + 1) / 2, the bottom the rest; for example, 7 slots give 4 on top and 3
     * below.
     */
    private int rightSlots;
    private int leftSlots;
    /**
     * Pointer Y at the last drag sample; 0 means no drag is in progress, and handleInput resets it
     * to 0 on release.
     */
    private int pointerBase;
    public int selectedLine;
    public int height;
    /**
     * Pixels moved since the last pointer sample, positive when the pointer moves up.
     */
    private int scrollDelta;
    public int extraPadding;
    /** How many slots the box shows in its slot rows (none unless its opener sets them). */
    public int slotCount;
    /** Box colours and scroll step that InfoBox sets when it builds a box; render draws in fixed colours. */
    public int color, borderColor, scrollSpeed;
    public MenuButton button;
    public int unread;
    /**
     * Seconds shown by a timer line; reloaded from the line's markup whenever it reaches 0,
     * otherwise lowered once per elapsed second.
     */
    private int countdown;
    /**
     * Filled slots that do not fit in the top row and spill into the bottom row.
     */
    private int overflowCount;
    /**
     * openWithTimeout takes this from its caller; open always uses 100000.
     */
    public int timeoutTicks;
    public MenuItem2 helpPanel;
    public static MessageScreen previousScreen;
    /**
     * Timestamps for the countdown: startTime marks the start of the current second and lastTime
     * the latest render. Both are set to the same clock value at open.
     */
    private static long startTime;
    private static long lastTime;
    public boolean isClosing;
    public int maxWidth = 100;
    /**
     * open sets this to a fixed nonzero id, and render then draws that frame at the bottom centre
     * of the box; openWithTimeout leaves it 0, so no frame is drawn.
     */
    private int tag;

    /**
     * Every decode call reads its own slice by offset and length with its own key. The slices run
     * contiguously from index 0 to 58 and none is shared, so changing one string means changing
     * both the table and that call's offset, length and key.
     */
    private static final short[] encodedKeys = {2249,2252,2252,2216,2264,2247,2264,3239,3304,3315,3306,3306,2102,2093,2100,
            2100,3170,3175,3175,3075,3187,3180,3187,2009,1942,1933,1940,1940,2060,2071,2062,2062,1668,1668,2159,2817,2535,3136,
            2725,1742,2982,2986,2995,2968,3007,2986,3001,2968,2983,2980,3007,2306,
            2306,1385,3257,814,2377,465,2955};
    public byte mode;

    /**
     * Sets only defaults; the static open methods fill in the text, size, listener and timing, so
     * a screen built directly has no lines.
     */
    public MessageScreen(){
        state = 0;
        mode = 0;
        marked = new boolean[20];
        leftSlots = 0;
        rightSlots = 0;
        overflowCount = 0;
        isClosing = false;
        scrollDelta = 0;
        pointerBase = 0;
    }

    /**
     * Returns the tag only while getHashOffset is positive, otherwise 0, and render skips the tag
     * frame on 0. The private getters below follow the same pattern: each returns its field only
     * while its check holds, else 0, false or null.
     */
    private static int getTag(MessageScreen screen){
        int b = 0;
        if(GuardedAccessors.getHashOffset() > 0)
            b = screen.tag;
        return b;
    }

    static{
        layoutMode = 7;
    }
    /**
     * Builds and shows a box with a caller-chosen timeout. Width example: screen 240 wide with no
     * system menu gives 240 - 30 = 210. Text under 10 characters forces 64, and a 128-wide screen
     * forces 128; that check comes last, so it overrides the others. Height example: selectedLine
     * 0 and 3 wrapped lines give 15 + 36 + 10 = 61, capped at screenHeight - 80.
     */
    public static MessageScreen openWithTimeout(String s, int timeout, Enemy2 listener){
        MessageScreen screen;
        // Logs decoded text; the second message is chosen by whether the root menu lookup finds an
        // entry.
        FieldAccessors.logMessage(FieldGuard.decodeString(getEncodedKeys(), 0, 7, 2184));
        FieldAccessors.logMessage(FieldAccessors.lookup(ScreenUtil.getRootMenu()) != null ? FieldGuard.decodeString(getEncodedKeys(), 7, 5, 3206) : FieldAccessors.xorToString(getEncodedKeys(), 12, 4, 2136));
        // Blocks event 8000 until update has run 10 times after opening.
        cooldown = 10;
        screen = new MessageScreen();
        int j = Accessors.getScreenWidth();
        int k = 0;
        // The height of the visible phone menu is subtracted from the width, so the box fits
        // beside it.
        if(AccessHelper.isReady(Accessors.getSystemMenu()))
            k = DisplayMetrics.getMenuHeight(Accessors.getSystemMenu());
        screen.maxWidth = j - 30 - k;
        if(AccessHelper.getMaxWidth(screen) > 320)
            screen.maxWidth = 320;
        if(GuardedAccess2.stringLength(s) < 10)
            screen.maxWidth = 64;
        if(Accessors.getScreenWidth() == 128)
            screen.maxWidth = 128;
        // Wraps to the final width minus 10, so text keeps a margin inside the box border.
        screen.wrappedLines = FieldAccessors.splitString(FieldGuard.getDefaultFont(), s, AccessHelper.getMaxWidth(screen) - 8 - 2);
        screen.timeoutTicks = timeout;
        screen.listener = listener;
        // Must be set before update runs, because update compares the active message with this
        // screen to decide on reattaching.
        Waypoint.activeMessage = screen;
        // Computed only after wrappedLines is set, because it depends on the line count.
        screen.height = (15 - FieldGuards.getSelectedLine(screen)) + (CommandDispatcher.getLines(screen)).length * 12 + 2 + 8;
        if(DisplayMetrics.getHeight(screen) > DisplayMetrics.getScreenHeight() - 80)
            screen.height = DisplayMetrics.getScreenHeight() - 80;
        QueryHelper.addElement2(GuardedAccess2.getScreenStack(), screen);
        alertShown = false;
        // A priority-5 listener marks the box as an alert and dispatches an empty string with code
        // 1. Closing later uses alertShown to reset the engine layer.
        if(listener != null && getPriority(listener) == 5){
            alertShown = true;
            AccessHelper.dispatchEvent(QueryHelper.getEngine(),  QueryHelper.emptyString(), 1);
        }
        // Both timestamps take one clock reading, so the first countdown second is measured from
        // the moment the box opens.
        long l = Accessors.currentTime();
        startTime = l;
        lastTime = l;
        return screen;
    }

    /**
     * Same setup as openWithTimeout, but with a fixed 100000 timeout and a nonzero tag. The height
     * is then recomputed after the cap, adding 15 for the tag frame: 61 becomes 76, so the final
     * height can exceed screenHeight - 80 by 15.
     */
    public static MessageScreen open(String s, Enemy2 listener){
        MessageScreen screen;
        FieldAccessors.logMessage(QueryHelper.xorToString(getEncodedKeys(), 16, 7, 3107));
        FieldAccessors.logMessage(FieldAccessors.lookup(ScreenUtil.getRootMenu()) != null ? FieldAccessors.xorToString(getEncodedKeys(), 23, 5, 2040) : FieldGuards.xorToString(getEncodedKeys(), 28, 4, 2146));
        cooldown = 10;
        screen = new MessageScreen();
        int i = Accessors.getScreenWidth();
        int j = 0;
        if(AccessHelper.isReady(Accessors.getSystemMenu()))
            j = DisplayMetrics.getMenuHeight(Accessors.getSystemMenu());
        screen.maxWidth = i - 30 - j;
        if(AccessHelper.getMaxWidth(screen) > 320)
            screen.maxWidth = 320;
        if(GuardedAccess2.stringLength(s) < 10)
            screen.maxWidth = 64;
        if(Accessors.getScreenWidth() == 128)
            screen.maxWidth = 128;
        screen.wrappedLines = FieldAccessors.splitString(FieldGuard.getDefaultFont(), s, AccessHelper.getMaxWidth(screen) - 8 - 2);
        screen.timeoutTicks = 100000;
        screen.listener = listener;
        screen.tag = 0x16bc;
        Waypoint.activeMessage = screen;
        screen.height = (15 - FieldGuards.getSelectedLine(screen)) + (CommandDispatcher.getLines(screen)).length * 12 + 2 + 8;
        if(DisplayMetrics.getHeight(screen) > DisplayMetrics.getScreenHeight() - 80)
            screen.height = DisplayMetrics.getScreenHeight() - 80;
        QueryHelper.addElement2(GuardedAccess2.getScreenStack(), screen);
        alertShown = false;
        if(listener != null && getPriority(listener) == 5){
            alertShown = true;
            AccessHelper.dispatchEvent(QueryHelper.getEngine(),  QueryHelper.emptyString(), 1);
        }
        // Runs after the cap at screenHeight - 80, so this extra 15 pixels is never clamped.
        screen.height = DisplayMetrics.getHeight(screen) + 8 + 7;
        long l = Accessors.currentTime();
        startTime = l;
        lastTime = l;
        return screen;
    }

    /**
     * Moves the scroll target by i lines of 12 pixels (+1 down, -1 up). For example, offset 24 and
     * i = -1 give 12. The target is clamped at 0, and it is set to the selection limit when the
     * current scroll offset already exceeds that limit. Nothing happens unless guardHash is
     * non-negative.
     */
    private static void moveSelection(final MessageScreen screen, int i){
        if(ScreenUtil.guardHash() >= 0){
            MessageScreen current;
            current = screen;
            int offset = FieldAccessors.getScrollOffset() + (i * 12);
            selectedIndex = offset;
            if(offset < 0)
                selectedIndex = 0;
            if(FieldAccessors.getScrollOffset() > GuardedAccess2.getSelectionLimit(current))
                selectedIndex = GuardedAccess2.getSelectionLimit(current);
        }
    }

    /**
     * With no default status screen, the request is applied at once with a 100000 timeout and
     * cleared. Otherwise it waits in the static fields until onEvent reaches the end of the page
     * chain.
     */
    public static void setPending(String s, Enemy2 target){
        pendingUrl = s;
        callback = target;
        if(GuardedAccessors.getDefaultStatus() == null){
            openWithTimeout(getPendingUrl(),100000, getCallback());
            pendingUrl = null;
            callback = null;
        }
    }
    /**
     * Scaled image width, added to every slot x position; it is 0 unless hashKey is at most 0.
     */
    private static int getImageWidth(Object image){
        int i = 0;
        if(FieldGuard.hashKey() <= 0)
            i = GraphicsSurface.scaledWidth((Image)image);
        return i;
    }
    /**
     * The anchor argument is not passed on: drawImageAt always gets 3, the value every caller
     * supplies, and nothing is drawn while guardFlag is positive.
     */
    private static void drawImage(final GraphicsSurface g,Object image,int x,int y,int anchor){
        if(GatedCalls.guardFlag() <= 0)
            g.drawImageAt((Image)image,x,y,3);
    }
    /**
     * Returns 0 unless hashConst is negative, and then the priority-5 alert branch in the open
     * methods cannot fire.
     */
    private static int getPriority(Enemy2 target){
        int i = 0;
        if(Accessors.hashConst() < 0)
            i = target.priority;
        return i;
    }
    private static int getCountdown(MessageScreen screen){
        int i = 0;
        if(FieldGuards.guardCheck() <= 0)
            i = screen.countdown;
        return i;
    }
    private static Image getIcon(MessageScreen screen){
        Image image = null;
        if(GuardedAccess2.guardLevel() >= 0)
            image = screen.icon;
        return image;
    }
    private static int getPointerBase(MessageScreen screen){
        int i = 0;
        if(MenuState.checkState() < 0)
            i = screen.pointerBase;
        return i;
    }
    private static int getRightSlots(MessageScreen screen){
        int i = 0;
        if(GuardedAccess2.guardLevel() > 0)
            i = screen.rightSlots;
        return i;
    }
    /**
     * Dispatches code 0, unlike the code 1 used for the priority-5 alert in the open methods.
     */
    public static void showToast(String s){
        AccessHelper.dispatchEvent(QueryHelper.getEngine(), s, 0);
    }

    public static void resetState(){

    }

    private static long getLastTime(){
        long l = 0L;
        if(GuardedAccess2.guardLevel() > 0){
            l = lastTime;
        }
        return l;
    }
    private static boolean isAlertShown(){
        boolean flag = false;
        if (GuardedAccess.getHashKey() < 0) {
            flag = alertShown;
        }
        return flag;
    }
    private static String getPendingUrl(){
        String s = null;
        if (Accessors.hashConst() < 0) {
            s = pendingUrl;
        }
        return s;
    }
    private static long getStartTime(){
        long l = 0L;
        if (FieldGuard.hashKey() < 0) {
            l = startTime;
        }
        return l;
    }
    private static Enemy2 getCallback(){
        Enemy2 target = null;
        if (FieldAccessors.guardHash() < 0) {
            target = callback;
        }
        return target;
    }

    /**
     * Returns null while checkState is positive, and every decode call reads from this array.
     */
    private static short[] getEncodedKeys() {
        short[] keys = null;
        if (MenuState.checkState() <= 0) {
            keys = encodedKeys;
        }
        return keys;
    }

    private static int getCooldown(){
        int i = 0;
        if(DisplayMetrics.guardLevel() <= 0)
            i = cooldown;
        return i;
    }

    private static int getScrollDelta(MessageScreen screen){
        int i = 0;
        if(ScreenUtil.guardHash() >= 0)
            i = screen.scrollDelta;
        return i;
    }

    private static int getLeftSlots(MessageScreen screen){
        int i = 0;
        if(FieldGuard.guardValue() <= 0)
            i = screen.leftSlots;
        return i;
    }

    private static String[] getItems(MessageScreen screen){
        String[] lines = null;
        if(FieldGuards.guardCheck() < 0)
            lines = screen.items;
        return lines;
    }

    /**
     * Per-frame step: while a scroller exists, engine input is disabled and the scroller queue is
     * processed. Then the box is positioned, timers are counted down, and the box may be
     * reattached to the stacks.
     */
    public final void update(){
        if(ScreenUtil.getScroller() != null){
            QueryHelper.getEngine().inputEnabled = false;
            GuardedAccessors.processQueue(ScreenUtil.getScroller());
        }
        else
            QueryHelper.getEngine().inputEnabled = true;
        if(AccessHelper.isReady(Accessors.getSystemMenu())){//если отображается меню телефона.(скорее всего)
            offsetY = 0;
            // Centres the box horizontally: with a 240 screen and a maxWidth of 210, x = 120 - 105
            // - 1 = 14.
            x = Accessors.getScreenWidth() / 2 - AccessHelper.getMaxWidth(this) / 2 - 1;
            // Sits the box directly above the top of the phone menu.
            y = FieldAccessors.getTop(Accessors.getSystemMenu()) - DisplayMetrics.getHeight(this);
        }
        else{
            offsetY = 0;
            Settings settings = FieldGuards.getSettings();
            // Checks the fire, soft-right and soft-left keys in turn; each is read only when its
            // own check allows, otherwise it counts as null.
            MenuItem2 key = GuardedAccess.getHashKey() > 0 ? null : settings.fireKey;
            if(key == null){
                settings = FieldGuards.getSettings();
                key = ScreenUtil.guardHash() > 0 ? settings.softRightKey : null;
                if(key == null){
                    settings = FieldGuards.getSettings();
                    key = null;
                    key = FieldGuard.guardValue() > 0 ? null : settings.softLeftKey;
                    // With no key, panel or left command, the box sits 5 pixels above the bottom.
                    // Otherwise it sits 20 pixels above to leave room for command labels, with
                    // offsetY 5. With screen height 320 and box height 76, y is 239 or 224.
                    if(key == null &&
                            AccessHelper.getPanel(this) == null && GuardedAccess2.getLeftCommand(this) == null){
                        x = Accessors.getScreenWidth() / 2 - AccessHelper.getMaxWidth(this) / 2 - 1;
                        y = DisplayMetrics.getScreenHeight() - 5 - DisplayMetrics.getHeight(this);
                    }
                    else{
                        offsetY = 5;
                        x = Accessors.getScreenWidth() / 2 - AccessHelper.getMaxWidth(this) / 2 - 1;
                        y = DisplayMetrics.getScreenHeight() - 20 - DisplayMetrics.getHeight(this);
                    }
                }
                else{
                    offsetY = 5;
                    x = Accessors.getScreenWidth() / 2 - AccessHelper.getMaxWidth(this) / 2 - 1;
                    y = DisplayMetrics.getScreenHeight() - 20 - DisplayMetrics.getHeight(this);
                }
            }
            else{
                offsetY = 5;
                x = Accessors.getScreenWidth() / 2 - AccessHelper.getMaxWidth(this) / 2 - 1;
                y = DisplayMetrics.getScreenHeight() - 20 - DisplayMetrics.getHeight(this);
            }
        }
        // While getFrameIndex is positive, timeoutTicks becomes one less than it each update.
        if(AccessHelper.getFrameIndex(this) > 0)
            timeoutTicks = AccessHelper.getFrameIndex(this) - 1;
        if(getCooldown() > 0)
            cooldown = getCooldown() - 1;
        else{
            FieldAccessors.getLayer(QueryHelper.getEngine()).index = 0;
            for(int i = 0; i < Accessors.sizeOf(FieldAccessors.getItemList(FieldAccessors.getLayer(QueryHelper.getEngine()))); i++)
                if(GuardedAccess.getType((Request) GatedCalls.elementAt(FieldAccessors.getItemList(FieldAccessors.getLayer(QueryHelper.getEngine())), i)) != 70)
                    ((Request) GatedCalls.elementAt(FieldAccessors.getItemList(FieldAccessors.getLayer(QueryHelper.getEngine())), i)).limit = 10;
        }
        // selectedLine steps down by one per update while getSelectedLine is above 1, and render
        // adds it to every text y position.
        if(FieldGuards.getSelectedLine(this) > 1)
            selectedLine = FieldGuards.getSelectedLine(this) - 1;
        // Leaves the overlay and screen stacks when the box has a listener and another message is
        // active, has a listener and none is active, or its frame index has run down to 0. (It was
        // added to both again, every frame from then on.)
        if((FieldAccessors.getListener(this) != null && QueryHelper.getActiveMessage() != null && QueryHelper.getActiveMessage() != this) || (FieldAccessors.getListener(this) != null && QueryHelper.getActiveMessage() == null) || AccessHelper.getFrameIndex(this) <= 0){
            GuardedAccess2.detach(GatedCalls.getOverlayStack(), this);
            GuardedAccess2.detach(GuardedAccess2.getScreenStack(), this);
            // A box whose time is up is no longer the active message (which hides the bubbles and
            // the target marker while it stands).
            if (QueryHelper.getActiveMessage() == this)
                Waypoint.activeMessage = null;
        }
    }

    /**
     * Handles three codes: 1000 opens the URL in obj and exits, 1001 clears the modal state, and
     * 8000 advances multi-page messages.
     */
    public final void onEvent(int i, Object obj){
        if(i == 1000)
            try{
                GameMidlet midlet = GuardedAccess.getMidlet();
                // A non-String obj throws ClassCastException, which the catch reports like any
                // platformRequest failure; the exit steps below still run.
                String url = (String)obj;
                if(GuardedAccess2.guardLevel() > 0)
                    midlet.platformRequest(url);
            }
            catch(Exception exception){
                FieldGuard.reportError(exception);
            }
        if(i == 1000){
            GameMidlet midlet = GuardedAccess.getMidlet();
            if(QueryHelper.guardState() <= 0)
                midlet.notifyDestroyed();
            // Runs after the platform request, so the URL is handed to the platform before
            // shutdown.
            FieldGuards.shutdown();
        }
        // Clears all static references to the box and re-enables input. An alert box also resets
        // the layer counter and restores limit 10 on the layer's first item.
        if(i == 1001){
            currentItem = null;
            Waypoint.activeMessage = null;
            previousScreen = null;
            QueryHelper.getEngine().inputEnabled = true;
            Waypoint.modal = false;
            if(isAlertShown()){
                FieldAccessors.getLayer(QueryHelper.getEngine()).index = 0;
                AccessHelper.getFirstItem(FieldAccessors.getLayer(QueryHelper.getEngine())).limit = 10;
            }
        }
        // Ignored during the cooldown. j is the next page index, taken from the default status
        // screen rather than from this one (0 + 1 when checkState is positive). For example, 3
        // items with current index 2 give j = 3, which ends the chain.
        if(i == 8000 && getCooldown() <= 0){
            int j = (MenuState.checkState() <= 0 ? GuardedAccessors.getDefaultStatus().itemIndex : 0) + 1;
            if (j >= (getItems(GuardedAccessors.getDefaultStatus())).length) {
                Waypoint.activeMessage = null;
                nextScreen = null;
                QueryHelper.getEngine().inputEnabled = true;
                Waypoint.modal = false;
                // A request stored by setPending runs only when the last page closes, then both
                // pending fields are cleared.
                if (getPendingUrl() != null) {
                    openWithTimeout(getPendingUrl(),100000, getCallback());
                    pendingUrl = null;
                    callback = null;
                } else {
                    // Without a pending request, an alert box restores limit 10 only on requests
                    // of type 10000000.
                    if(isAlertShown()){
                        FieldAccessors.getLayer(QueryHelper.getEngine()).index = 0;
                        for (int k = 0; k < Accessors.sizeOf(FieldAccessors.getItemList(FieldAccessors.getLayer(QueryHelper.getEngine()))); k++) {
                            if (GuardedAccess.getType((Request) GatedCalls.elementAt(FieldAccessors.getItemList(FieldAccessors.getLayer(QueryHelper.getEngine())), k)) == 10000000) {
                                ((Request) GatedCalls.elementAt(FieldAccessors.getItemList(FieldAccessors.getLayer(QueryHelper.getEngine())), k)).limit = 10;
                            }
                        }
                    }
                }
            } else {
                // The next page keeps the current frame index and listener. Its index, item list
                // and help panel are copied after creation, because openWithTimeout takes only the
                // text.
                MessageScreen next = openWithTimeout((getItems(GuardedAccessors.getDefaultStatus()))[j], AccessHelper.getFrameIndex(GuardedAccessors.getDefaultStatus()), FieldAccessors.getListener(GuardedAccessors.getDefaultStatus()));
                next.itemIndex = j;
                next.items = getItems(GuardedAccessors.getDefaultStatus());
                next.helpPanel = AccessHelper.getPanel(GuardedAccessors.getDefaultStatus());
                nextScreen = next;
            }
        }
    }

    /**
     * Returns without drawing while settings report paused and running. The box is 2 pixels wider
     * than maxWidth and is drawn only at a positive position or on the tile type checked below.
     */
    public final void render(final GraphicsSurface g){
        if(GatedCalls.isPaused(FieldGuards.getSettings()) && GuardedAccessors.isRunning(FieldGuards.getSettings()))
            return;
        AccessHelper.resetClip(g);
        int left = FieldGuard.getAnchorX(this);
        int top = GuardedAccess2.getYOffset(this);
        int boxWidth = AccessHelper.getMaxWidth(this) + 2;
        int boxHeight = DisplayMetrics.getHeight(this);
        if(left > 0 && top > 0 || GuardedAccessors.getTileType(ScreenUtil.getCurrentTile()) != null){

            if(FieldAccessors.getListener(this) != null){
                int blink;
                // Bobbing: getY() % 10 gives 1 for remainders 0 to 2 and 0 otherwise, so the icon
                // drops one pixel for 3 of every 10 values.
                if (Accessors.getY() % 10 > 2) {
                    blink = 0;
                } else {
                    blink = 1;
                }
                Enemy2 target = FieldAccessors.getListener(this);
                // The listener's icon is drawn 14 pixels in from the left edge; iconId falls back
                // to 0 when hashKey is positive.
                int iconId = FieldGuard.hashKey() <= 0 ? target.iconId : 0;
                DisplayMetrics.drawFrame(g, iconId, FieldGuard.getAnchorX(this) + 14, blink + GuardedAccess2.getYOffset(this), 0, GatedCalls.getMarkerImage());
            }
            if(getTag(this) != 0){
                int k;
                if (Accessors.getY() % 10 > 2) {
                    k = 0;
                } else {
                    k = 1;
                }
                // Tag frame, horizontally centred and 15 pixels above the bottom of the box,
                // bobbing like the listener icon.
                DisplayMetrics.drawFrame(g, getTag(this), FieldGuard.getAnchorX(this) + boxWidth / 2, GuardedAccess2.getYOffset(this) + DisplayMetrics.getHeight(this) - 15 + k, 0, CommandDispatcher.getIconImage());
            }

            FieldGuard.drawBox(g, left, top, boxWidth, boxHeight, 0xffffff, false);
            if(ScreenUtil.getScroller() != null){
                // With a scroller, the bottom 16 pixels are clipped off for the slot rows, and
                // content shifts up by the scroller's height.
                GatedCalls.setClip(g, left, top, boxWidth, boxHeight - 16);
                FieldGuards.translate(g, 0, -FieldGuard.getScrollHeight(ScreenUtil.getScroller()));
            }
            int savedX = 0;
            int savedY = 0;
            // Declared outside the loop, so a font chosen by one markup line stays in force for
            // the plain lines after it.
            int fontIndex = -1;
            // For scrollable text, the current translation is saved, the clip is inset by 1 pixel
            // at the top and 17 overall, and content shifts up by the scroll offset. The
            // translation is restored after the line loop.
            if(Accessors.isScrollable(this)){
                savedX = FieldAccessors.getCountOrZero(g);
                savedY = GuardedAccess.getTranslateY(g);
                GatedCalls.setClip(g, left, top + 1, boxWidth, boxHeight - 17);
                FieldGuards.translate(g, 0, -FieldAccessors.getScrollOffset());
            }

            for(int line = 0; line < (CommandDispatcher.getLines(this)).length; line++){
                // Lines with this two-character prefix draw a 1-pixel black rule 20 pixels
                // narrower than the box, 6 pixels into the line, instead of text.
                if(AccessHelper.stringStartsWith((CommandDispatcher.getLines(this))[line], GuardedAccessors.xorChars(getEncodedKeys(), 32, 2, 1705)))
                {
                    GuardedAccess.setColor(g, 0);
                    GuardedAccessors.drawRect(g, left + 10, GuardedAccess2.getYOffset(this) + FieldGuards.getSelectedLine(this) + line * 12 + 6, boxWidth - 20, 1);
                }
                else
                {
                    Font defaultFont = GuardedAccessors.getFontSpec();
                    String s = (CommandDispatcher.getLines(this))[line];
                    int align = 2;
                    // Markup lines split on a separator. With 3 parts, part 1 is the font and part
                    // 2 the text; with 4 parts, part 2 also sets the alignment and part 3 is the
                    // text. Other part counts keep the whole line as text but still read part 1 as
                    // the font.
                    if(AccessHelper.stringStartsWith((CommandDispatcher.getLines(this))[line], FieldGuard.decodeString(getEncodedKeys(), 34, 1, 2067))){
                        String parts[] = CommandDispatcher.splitParts((CommandDispatcher.getLines(this))[line], FieldGuard.decodeString(getEncodedKeys(), 35, 1, 2941), 0);
                        if(parts.length == 3 ){
                            s = parts[2];
                        }
                        if(parts.length == 4){
                            s = parts[3];
                            align = Accessors.parseIntOrZero(parts[2]);
                        }
                        fontIndex = Accessors.parseIntOrZero(parts[1]);
                    }
                    Font font;
                    // Maps the markup font number to a font: 6 and unknown numbers use the font
                    // captured at the start of the line, and 8 and 9 share the accent font.
                    switch(fontIndex){
                        case -1:
                            font = GuardedAccessors.getFontSpec();
                            break;
                        case 0:
                            font = FieldGuards.getRegularFont();
                            break;
                        case 1:
                            font = FieldGuards.getBoldFont();
                            break;
                        case 2:
                            font = DisplayMetrics.getSmallFont();
                            break;
                        case 3:
                            font = FieldGuard.getDefaultFont();
                            break;
                        case 4:
                            font = AccessHelper.getTitleFont();
                            break;
                        case 5:
                            font = CommandDispatcher.getBrushImage();
                            break;
                        case 6:
                            font = defaultFont;
                            break;
                        case 7:
                            font = GuardedAccess.getHighlightFont();
                            break;
                        case 8:
                            font = FieldGuards.getAccentFont();
                            break;
                        case 9:
                            font = FieldGuards.getAccentFont();
                            break;
                        default:
                            font = defaultFont;
                            break;
                    }

                    // Timer lines: the second piece of the first split is split again, with part 1
                    // holding the starting seconds and part 2 the trailing text.
                    if(AccessHelper.stringStartsWith((CommandDispatcher.getLines(this))[line], CommandDispatcher.xorChars(getEncodedKeys(), 36, 1, 2523))) // Remaining time indicator
                    {
                        String timerParts[] = CommandDispatcher.splitParts((CommandDispatcher.splitParts(( CommandDispatcher.getLines(this))[line],  FieldGuards.xorToString(getEncodedKeys(), 37, 1, 3196),0))[1],  Accessors.xorToString(getEncodedKeys(), 38, 1, 2715),1);
                        // At 0 the countdown reloads from the markup, so it restarts at its start
                        // value instead of stopping at 0.
                        if(getCountdown(this) == 0){
                            countdown = Accessors.parseIntOrZero(timerParts[1]);
                        } else {
                            long now = Accessors.currentTime();
                            lastTime = now;
                            // Counts a second only once at least 1000 ms have passed since
                            // startTime; startTime then moves to this render's time. For example,
                            // a countdown of 30 shows 29 about a second after it starts.
                            if(now - getStartTime() >= 1000L){
                                startTime = getLastTime();
                                countdown = getCountdown(this) - 1;
                            }
                        }
                        s = AccessHelper.bufferToString(ScreenUtil.append(ScreenUtil.append(FieldGuard.appendInt(new StringBuffer(),getCountdown(this)),FieldGuard.decodeString(getEncodedKeys(),39,1,1774)),timerParts[2]));
                        int anchorX = FieldGuard.getAnchorX(this);
                        ScreenUtil.drawText(font,g,s,AccessHelper.getMaxWidth(this) / 2 + anchorX,GuardedAccess2.getYOffset(this) + FieldGuards.getSelectedLine(this) + line * 12 - AccessHelper.getHeaderHeight(this) + 12,align);
                    }
                    else {
                        // Alignment 2 centres the text on the box; 1 anchors it 5 pixels inside
                        // the right edge. Any other alignment from the markup draws nothing.
                        if(align == 2){
                            int anchorX = FieldGuard.getAnchorX(this);
                            ScreenUtil.drawText(font, g, s, AccessHelper.getMaxWidth(this) / 2 + anchorX, GuardedAccess2.getYOffset(this) + FieldGuards.getSelectedLine(this) + line * 12 - AccessHelper.getHeaderHeight(this) + 12,align);
                        }
                        if(align == 1){
                            ScreenUtil.drawText(font, g, s, FieldGuard.getAnchorX(this) + AccessHelper.getMaxWidth(this) - 5, GuardedAccess2.getYOffset(this) + FieldGuards.getSelectedLine(this) + line * 12 - AccessHelper.getHeaderHeight(this) + 12,align);
                        }
                    }
                }
            }


            // Undoes the clip and the scroll translation set up before the loop, so the slots are
            // drawn unscrolled.
            if(Accessors.isScrollable(this)){
                AccessHelper.resetClip(g);
                FieldGuards.translate(g, savedX - FieldAccessors.getCountOrZero(g), savedY - GuardedAccess.getTranslateY(g));
            }
            // More than 4 slots go in two rows, 17 and 8 pixels above the bottom; each row is
            // centred at 20 pixels per slot. For example, 7 slots give a top row of 4 starting 40
            // pixels left of centre, plus the image width. Positions are kept in slotX and slotY
            // for the mark overlay.
            if(Accessors.getSlotCount(this) > 4){
                rightSlots = (Accessors.getSlotCount(this) + 1) / 2;
                leftSlots = Accessors.getSlotCount(this) - getRightSlots(this);
                int slotX[] = new int[Accessors.getSlotCount(this)];
                int slotY[] = new int[Accessors.getSlotCount(this)];
                for(int k = 0; k < getRightSlots(this); k++){
                    drawImage(g, FieldGuards.getEmptySlotImage(), left + boxWidth / 2 - getRightSlots(this) * 20 / 2 + k * 20 + getImageWidth(FieldGuards.getEmptySlotImage()), top + boxHeight - 17, 3);
                    slotX[k] = left + boxWidth / 2 - getRightSlots(this) * 20 / 2 + k * 20 + getImageWidth(FieldGuards.getEmptySlotImage());
                    slotY[k] = top + boxHeight - 17;
                }

                for(int k = 0; k < getLeftSlots(this); k++){
                    drawImage(g, FieldGuards.getEmptySlotImage(), left + boxWidth / 2 - getLeftSlots(this) * 20 / 2 + k * 20 + getImageWidth(FieldGuards.getEmptySlotImage()), top + boxHeight - 8, 3);
                    slotX[getRightSlots(this) + k] = left + boxWidth / 2 - getLeftSlots(this) * 20 / 2 + k * 20 + getImageWidth(FieldGuards.getEmptySlotImage());
                    slotY[getRightSlots(this) + k] = top + boxHeight - 8;
                }
                FieldGuard.showText(AccessHelper.bufferToString(ScreenUtil.append(FieldGuard.appendInt(new StringBuffer(), Accessors.getSlotCount(this)), QueryHelper.xorToString(getEncodedKeys(), 40, 11, 3019))));
                // Marks are checked only for slots from index 7 up, each drawn at the position
                // saved for that slot.
                if(Accessors.getSlotCount(this) >= 7){
                    for(int k = 7; k < Accessors.getSlotCount(this); k++)
                        if(QueryHelper.getMarked(this)[k])
                            drawImage(g, ScreenUtil.guardHash() > 0 ? Labels2.markImage : null, slotX[k], slotY[k], 3);
                }
                // The status value is the number of filled slots. If it reaches the top row's
                // size, the top row is filled and the rest spills into the bottom row: 7 slots
                // with status 6 give 4 on top and 2 below.
                if(GuardedAccessors.getStatus(this) > 0){
                    icon = GuardedAccess.getFilledSlotImage();
                    if(GuardedAccessors.getStatus(this) >= getRightSlots(this)){
                        overflowCount = GuardedAccessors.getStatus(this) - getRightSlots(this);
                        for(int k = 0; k < getRightSlots(this); k++){
                            drawImage(g, getIcon(this), left + boxWidth / 2 - getRightSlots(this) * 20 / 2 + k * 20 + getImageWidth(getIcon(this)), top + boxHeight - 17, 3);
                        }

                        // From slot index getFilledLimit onward, the icon switches to the
                        // extra-slot image and stays switched for the rest of the row; the loop
                        // runs only while DisplayMetrics.guardLevel is negative.
                        for(int k = 0; k < (DisplayMetrics.guardLevel() < 0 ? this.overflowCount : 0); k++){
                            if(getRightSlots(this) + k >= DisplayMetrics.getFilledLimit())     icon = FieldGuard.getExtraSlotImage();
                            drawImage(g, getIcon(this), left + boxWidth / 2 - getLeftSlots(this) * 20 / 2 + k * 20 + getImageWidth(getIcon(this)), top + boxHeight - 8, 3);
                        }

                    } else {
                        for(int k = 0; k < GuardedAccessors.getStatus(this); k++)
                            drawImage(g, getIcon(this), left + boxWidth / 2 - getRightSlots(this) * 20 / 2 + k * 20 + getImageWidth(getIcon(this)), top + boxHeight - 17, 3);
                    }
                }
            } else{
                // Up to 4 slots form a single centred row 13 pixels above the bottom: empty images
                // first, then filled images over the first status slots.
                for(int k = 0; k < Accessors.getSlotCount(this); k++)
                    drawImage(g, FieldGuards.getEmptySlotImage(), left + boxWidth / 2 - Accessors.getSlotCount(this) * 20 / 2 + k * 20 + getImageWidth(FieldGuards.getEmptySlotImage()), top + boxHeight - 13, 3);
                if(GuardedAccessors.getStatus(this) > 0){
                    for(int k = 0; k < GuardedAccessors.getStatus(this); k++)
                        drawImage(g, GuardedAccess.getFilledSlotImage(), left + boxWidth / 2 - Accessors.getSlotCount(this) * 20 / 2 + k * 20 + getImageWidth(GuardedAccess.getFilledSlotImage()), top + boxHeight - 13, 3);
                }
            }
            // Subtracts whatever translation remains and clips to the whole screen, so the panel
            // and soft commands below are drawn in screen coordinates on top of the box.
            FieldGuards.translate(g, -FieldAccessors.getCountOrZero(g), -GuardedAccess.getTranslateY(g));
            GatedCalls.setClip(g,0, 0, Accessors.getScreenWidth(), DisplayMetrics.getScreenHeight());
            if(AccessHelper.getPanel(this) != null)
                GatedCalls.drawCommands(g, null, AccessHelper.getPanel(this), null);
            if(GuardedAccess2.getLeftCommand(this) != null){
                GatedCalls.drawCommands( g, GuardedAccess2.getLeftCommand(this), null, FieldGuard.getRightCommand(this));
            }

        }
    }

    /**
     * Text-only variant of the line loop, shifted up by offset. It draws white rules 6 pixels
     * above the line and places text 12 pixels higher than render does.
     */
    public final void drawLines(final GraphicsSurface g, int offset){
        int left = FieldGuard.getAnchorX(this);
        int top = GuardedAccess2.getYOffset(this);
        int width = AccessHelper.getMaxWidth(this);
        int savedX = FieldAccessors.getCountOrZero(g);
        int savedY = GuardedAccess.getTranslateY(g);
        FieldGuards.translate(g, 0, -offset);
        if(left > 0 && top > 0 || GuardedAccessors.getTileType(ScreenUtil.getCurrentTile()) != null){
            int fontIndex = -1;
            for(int line = 0; line < CommandDispatcher.getLines(this).length; line++){
                if(AccessHelper.stringStartsWith((CommandDispatcher.getLines(this))[line], FieldAccessors.xorToString(getEncodedKeys(), 51, 2, 2351)))
                {
                    GuardedAccess.setColor(g, 0xffffff);
                    GuardedAccessors.drawRect(g, left + 10, GuardedAccess2.getYOffset(this) + FieldGuards.getSelectedLine(this) + line * 12 - 6, width - 20, 1);
                }
                else
                {
                    // Only markup fonts -1 to 2 are mapped here, and they map to different fonts
                    // than in render; any other number keeps the base font set at the start of the
                    // line.
                    Font font = AccessHelper.getBaseFont();
                    String s = (CommandDispatcher.getLines(this))[line];
                    int align = 2;
                    if(AccessHelper.stringStartsWith((CommandDispatcher.getLines(this))[line], AccessHelper.readXorChars(getEncodedKeys(), 53, 1, 1301))){
                        String parts[] = CommandDispatcher.splitParts((CommandDispatcher.getLines(this))[line], FieldGuard.decodeString(getEncodedKeys(), 54, 1, 3269), 0);
                        if(parts.length == 3 ){
                            s = parts[2];
                        }
                        if(parts.length == 4){
                            s = parts[3];
                            align = Accessors.parseIntOrZero(parts[2]);
                        }
                        fontIndex = Accessors.parseIntOrZero(parts[1]);
                    }
                        switch(fontIndex){
                            case -1:
                                font = AccessHelper.getBaseFont();
                                break;
                            case 0:
                                font = GuardedAccessors.getFontSpecAlt();
                                break;
                            case 1:
                                font = FieldGuards.getBoldFont();
                                break;
                            case 2:
                                font = GuardedAccess.getHighlightFont();
                                break;
                        }

                    // Shares the countdown and timestamps with render, so one timer advances
                    // whichever method draws it; a second call in the same second sees under 1000
                    // ms and does not tick again.
                    if(AccessHelper.stringStartsWith((CommandDispatcher.getLines(this))[line], QueryHelper.xorToString(getEncodedKeys(), 55, 1, 786))) // Remaining time indicator
                    {
                        String timerParts[] = CommandDispatcher.splitParts((CommandDispatcher.splitParts(( CommandDispatcher.getLines(this))[line],  Accessors.xorToString(getEncodedKeys(), 56, 1, 2421),0))[1],  FieldGuards.xorToString(getEncodedKeys(), 57, 1, 495),1);
                        if(getCountdown(this) == 0){
                            countdown = Accessors.parseIntOrZero(timerParts[1]);
                        } else {
                            long now = Accessors.currentTime();
                            lastTime = now;
                            if(now - getStartTime() >= 1000L){
                                startTime = getLastTime();
                                countdown = getCountdown(this) - 1;
                            }
                        }
                        s = AccessHelper.bufferToString(ScreenUtil.append(ScreenUtil.append(FieldGuard.appendInt(new StringBuffer(),getCountdown(this)),FieldAccessors.xorToString(getEncodedKeys(),58,1,2987)),timerParts[2]));
                        int anchorX = FieldGuard.getAnchorX(this);
                        ScreenUtil.drawText(font,g,s,AccessHelper.getMaxWidth(this) / 2 + anchorX,GuardedAccess2.getYOffset(this) + FieldGuards.getSelectedLine(this) + line * 12 - AccessHelper.getHeaderHeight(this),align);
                    }
                    else {
                        if(align == 2){
                            int anchorX = FieldGuard.getAnchorX(this);
                            ScreenUtil.drawText(font, g, s, AccessHelper.getMaxWidth(this) / 2 + anchorX, GuardedAccess2.getYOffset(this) + FieldGuards.getSelectedLine(this) + line * 12 - AccessHelper.getHeaderHeight(this),align);
                        }
                        if(align == 1){
                            ScreenUtil.drawText(font, g, s, FieldGuard.getAnchorX(this) + AccessHelper.getMaxWidth(this) - 5, GuardedAccess2.getYOffset(this) + FieldGuards.getSelectedLine(this) + line * 12 - AccessHelper.getHeaderHeight(this),align);
                        }
                    }
                }

            }

            AccessHelper.resetClip(g);
        }
        FieldGuards.translate(g, savedX - FieldAccessors.getCountOrZero(g), savedY - GuardedAccess.getTranslateY(g));
    }

    /**
     * Reads one-shot flags and the pointer. Flags 8 and 2 scroll by a line, a pointer drag inside
     * the box scrolls by pixels, and flags 5, 12 and 13 or touches trigger the panel and soft
     * commands.
     */
    public final void handleInput(){
        int j = -1;
        if(Accessors.isScrollable(this)){
            // Each one-shot flag is cleared as it is read, so a single press moves the text by
            // exactly one 12-pixel line.
            if(GuardedAccessors.getFlags()[8]){
                GuardedAccessors.getFlags()[8] = false;
                moveSelection(this, 1);
            }
            if(GuardedAccessors.getFlags()[2]){//up
                GuardedAccessors.getFlags()[2] = false;
                moveSelection(this, -1);
            }
            if(GuardedAccessors.checkBounds(FieldGuard.getAnchorX(this), GuardedAccess2.getYOffset(this), AccessHelper.getMaxWidth(this) + 2, DisplayMetrics.getHeight(this))){
                if(GuardedAccessors.isLoaded()){
                    // The first sample of a drag only records the pointer Y. Later samples scroll
                    // by the difference and then re-base, so moving 10 pixels up adds 10 to the
                    // target.
                    if(getPointerBase(this) == 0)
                        pointerBase = ScreenUtil.getPointerY();
                    scrollDelta = getPointerBase(this) - ScreenUtil.getPointerY();
                    if(getScrollDelta(this) != 0){
                        selectedIndex = FieldAccessors.getScrollOffset() + getScrollDelta(this);
                        pointerBase = ScreenUtil.getPointerY();
                    }
                    if(FieldAccessors.getScrollOffset() < 0)
                        selectedIndex = 0;
                    if(FieldAccessors.getScrollOffset() > GuardedAccess2.getSelectionLimit(this))
                        selectedIndex = GuardedAccess2.getSelectionLimit(this);
                } else{
                    pointerBase = 0;
                    pointerBase = 0;
                }
            }
        }
        // Held keys 2 and 8 scroll the scroller by 12 pixels per call, clamped to 0 and to its
        // maximum scroll; the down key also clears one-shot flag 8.
        if(ScreenUtil.getScroller() != null){
            if(FieldGuard.isScrollActive()){
                FieldAccessors.getLabel(ScreenUtil.getScroller());
            }
            if(AccessHelper.getHeldKeys()[2]){
                ScrollPhysics scroller = ScreenUtil.getScroller();
                scroller.scrollY = DisplayMetrics.getScrollY(scroller) - 12;
                if(DisplayMetrics.getScrollY(ScreenUtil.getScroller()) < 0)
                    ScreenUtil.getScroller().scrollY = 0;
            }
            if(AccessHelper.getHeldKeys()[8]){
                GuardedAccessors.getFlags()[8] = false;
                ScrollPhysics scroller = ScreenUtil.getScroller();
                scroller.scrollY = DisplayMetrics.getScrollY(scroller) + 12;
                if(DisplayMetrics.getScrollY(ScreenUtil.getScroller()) > FieldGuards.getMaxScroll(ScreenUtil.getScroller()))
                    ScreenUtil.getScroller().scrollY = FieldGuards.getMaxScroll(ScreenUtil.getScroller());
            }
        }
        // Flag 5 or a touch on the pointer target triggers the first present command, in this
        // order: panel, left command, right command.
        if(GuardedAccessors.getFlags()[5] || CommandDispatcher.isTriggered(CommandDispatcher.toQueue(FieldGuard.getPointerTarget()))){
            GuardedAccessors.getFlags()[5] = false;
            Menu.activeSlot = j;
            if(AccessHelper.getPanel(this) != null)
                GuardedAccessors.activate(AccessHelper.getPanel(this));
            else if(GuardedAccess2.getLeftCommand(this) != null)
                GuardedAccessors.activate(GuardedAccess2.getLeftCommand(this));
            else if(FieldGuard.getRightCommand(this) != null)
                GuardedAccessors.activate(FieldGuard.getRightCommand(this));
        }

        // While the scroller is busy, the soft-key handling below is skipped for this call.
        if(ScreenUtil.getScroller() != null && GuardedAccess.isBusy(ScreenUtil.getScroller()))
            return;
        // Clears the command flags and both Controls pressed states before acting, so the same
        // press is not handled again.
        if(GuardedAccess2.getLeftCommand(this) != null && (GuardedAccessors.getFlags()[12] || GuardedAccessors.getFlags()[5] || CommandDispatcher.isTouchable(GuardedAccess2.getLeftCommand(this)))){
            GuardedAccessors.getFlags()[12] = false;
            GuardedAccessors.getFlags()[5] = false;
            Controls.leftPressed = false;
            Controls.rightPressed = false;
            GuardedAccessors.activate(GuardedAccess2.getLeftCommand(this));
            Menu.activeSlot = j;
        }
        if(FieldGuard.getRightCommand(this) != null && (GuardedAccessors.getFlags()[13] || CommandDispatcher.isTouchable(FieldGuard.getRightCommand(this)))){
            GuardedAccessors.getFlags()[13] = false;
            Controls.leftPressed = false;
            Controls.rightPressed = false;
            GuardedAccessors.activate(FieldGuard.getRightCommand(this));
            Menu.activeSlot = j;
        }
    }
}
