package app.access.guard;

import app.guard.Listener;

import app.guard2.RouteConfig;
import app.ui.Board;
import app.ui.Bounds;
import app.ui.Chaser;
import app.ui.Enemy2;
import app.ui.Flusher;
import app.ui.Item;
import app.ui.MenuItem2;
import app.ui.MessageScreen;
import app.ui.Monster;
import app.ui.Options;
import app.ui.RecordStoreUtil;
import app.ui.Session;
import app.ui.Settings;
import app.ui.Sprite;
import app.ui.Stage;
import app.ui.SyncVector;
import app.ui.SpriteState2;
import app.ui.Strings;
import app.ui.Unit;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import jx.List;
import jx.Map;

import main.Controls;

// Guarded static accessors of the auto and ui code: each reads a field, calls a method or sends a
// packet only while getHashKey() is positive, and otherwise returns the type's default.
public final class GuardedAccess2 {

    // Constant that the checks in this class branch on
    public static int getHashKey() {
        return 0x001aba03 ^ "\u06e4\u06e2\u06e4".hashCode();
    }

    // Other names under which callers reach the same constant.
    public static int hashKey() { return getHashKey(); }
    public static int guardValue() { return getHashKey(); }
    public static int guardLevel() { return getHashKey(); }
    public static int mode() { return getHashKey(); }
    public static int keyHash() { return getHashKey(); }
    public static int hashState() { return getHashKey(); }
    public static int checkValue() { return getHashKey(); }
    public static int imageCheck() { return getHashKey(); }

    // The gate that the automation and menu code tests with <= 0 before its work.
    public static int guard() {
        return 0xffe545fd ^ "\u06e4\u06e2\u06e4".hashCode();
    }

    // Vector and table helpers; the Object arguments are cast inside the open gate.
    public static int size(List list) { return getHashKey() > 0 ? list.size() : 0; }
    public static jx.Charset getUtf8Charset() { return getHashKey() > 0 ? jx.StandardCharsets.UTF_8 : null; }
    public static void clear(Object vector) { if (getHashKey() > 0) ((Vector) vector).removeAllElements(); }
    // Drops the steps of the path not walked yet.
    public static void clear(app.util.PathWalker walker) { if (getHashKey() > 0) walker.flushPending(); }
    public static void detach(Object vector, Object element) { removeElement(vector, element); }
    public static void removeElement(Object vector, Object element) { if (getHashKey() > 0) ((Vector) vector).removeElement(element); }
    public static void removeEntry(Object vector, Object element) { removeElement(vector, element); }
    public static void attachTo(Object vector, Object element) { if (getHashKey() > 0) ((Vector) vector).addElement(element); }
    public static void insertElementAt(Object vector, Object element, int index) { if (getHashKey() > 0) ((Vector) vector).insertElementAt(element, index); }
    public static void insertAt(Object vector, Object element, int index) { insertElementAt(vector, element, index); }
    public static short getFrameId(app.ui.Frame2 frame) { return getHashKey() > 0 ? (short) frame.imageId : 0; }
    public static short getFrameId(app.ui.SlotData part) { return getHashKey() > 0 ? (short) part.frameId : 0; }
    public static int getImageId(app.ui.SlotData part) { return getHashKey() > 0 ? part.frameId : 0; }
    public static app.ui.Bar getMenuBar() { return getHashKey() > 0 ? Controls.bar : null; }
    public static app.ui.MainMenuScreen getMainScreen() { return getHashKey() > 0 ? Controls.menuButton : null; }
    public static String getLabel(app.ui.Waypoint waypoint) { return getHashKey() > 0 ? waypoint.label : null; }
    // The dark font, drawn under a text as its outline.
    public static app.ui.Font getTextColor() { return getHashKey() > 0 ? app.ui.Font.dark : null; }
    public static int[] getSlotTypes() { return getHashKey() > 0 ? Settings.slotTypes : null; }
    public static SyncVector getScenes() { return getHashKey() > 0 ? Settings.scenes : null; }
    public static void paintInstance(app.ui.Menu screen, app.ui.GraphicsSurface g) { if (getHashKey() > 0) screen.paint(g); }
    // Whether that screen is the one shown now.
    public static boolean isReady(app.ui.Menu screen) { return getHashKey() > 0 ? Controls.screen == screen : false; }
    public static boolean isActive(app.auto.Entries entries) { return getHashKey() > 0 ? entries.isRunning() : false; }
    public static boolean isReadyFlag(app.auto.StateOwner owner) { return getHashKey() > 0 ? owner.isRunning() : false; }
    // Keeps the options and saves the settings.
    public static void apply(Options options) {
        if (getHashKey() > 0) {
            Controls.options = options;
            Settings.save();
        }
    }
    public static void applyState(app.ui.Menu state) { if (getHashKey() > 0) Controls.activeMenu = state; }
    public static app.ui.Menu getDefaultState() { return getHashKey() > 0 ? Controls.lastScreen : null; }
    // The field's edit command: a soft key carrying the text field it opens for typing.
    public static MenuItem2 createEditCommand(app.ui.Keyed field) { return getHashKey() > 0 ? new MenuItem2(field.label, 0, field) : null; }
    public static MenuItem2 buildButton(app.ui.Keyed field) { return createEditCommand(field); }
    public static MenuItem2 findItemFor(app.ui.Keyed field) { return createEditCommand(field); }
    public static MenuItem2 getFireKey(app.ui.Keyed field) { return createEditCommand(field); }
    // The label of the command that takes a TextBox's text (its OK).
    public static String getCommandText() { return getHashKey() > 0 ? Strings.okText : null; }
    /** A placed button's pointer hit test: true on a release inside it. */
    public static boolean needsUpdate(MenuItem2 button) { return getHashKey() > 0 ? button.updateSelected() : false; }
    public static void dispatch(app.ui.Buffer session, byte command) { if (getHashKey() > 0) session.sendCommand(command); }
    public static void drawPanel(int x, int y, int width, int height, app.ui.GraphicsSurface g) { if (getHashKey() > 0) g.drawRect(x, y, width, height); }
    public static app.ui.EventListener getMainInstance() { return getHashKey() > 0 ? Controls.instance : null; }
    public static app.ui.MenuScreen getPanel() { return getHashKey() > 0 ? Controls.menu : null; }
    public static void hide(app.ui.MenuScreen panel) { if (getHashKey() > 0 && Controls.menu == panel) Controls.menu = null; }
    public static boolean hasButtons() { return getHashKey() > 0 ? Controls.touchMode : false; }
    public static void pushDirection(app.ui.Waypoint waypoint, int direction) { if (getHashKey() > 0) waypoint.direction = (byte) direction; }
    // Redraws the canvas.
    public static void update() { if (getHashKey() > 0) Controls.instance.repaint(); }
    public static Image getPrimaryResource(app.ui.Screen screen) { return getHashKey() > 0 ? Settings.primaryImage : null; }
    public static void prepare(Object table) { if (getHashKey() > 0) ((Hashtable) table).clear(); }
    public static boolean containsKey(Object table, Object key) { return getHashKey() > 0 ? ((Hashtable) table).containsKey(key) : false; }
    public static int getIntValue(Integer value) { return getHashKey() > 0 ? value.intValue() : 0; }
    public static Class getClassOf(Object object) { return getHashKey() > 0 ? object.getClass() : null; }

    // Text helpers
    public static int stringLength(String text) { return getHashKey() > 0 ? text.length() : 0; }
    public static int textLength(String text) { return getHashKey() > 0 ? text.length() : 0; }
    public static String replaceChar(String text, char from, char to) { return getHashKey() > 0 ? text.replace(from, to) : null; }
    public static long stamp() { return getHashKey() > 0 ? System.currentTimeMillis() : 0L; }
    public static void log(String message) { if (getHashKey() > 0) Controls.logLine(message); }

    // The bytes of the text in the named charset, or in the platform's own when that one fails.
    public static byte[] encodeString(String text, String charset) {
        if (getHashKey() <= 0) return null;
        try {
            return text.getBytes(charset);
        } catch (IOException e) {
            return text.getBytes();
        }
    }

    public static byte[] encode(String text, String charset) { return encodeString(text, charset); }
    public static byte[] toByteArray(String text, String charset) { return encodeString(text, charset); }
    public static int primaryKey(app.ui.PlayerStats stats) { return getHashKey() > 0 ? stats.getTime() : 0; }

    // Saved values, one record per name.
    public static String decodeValue(String name) { return getHashKey() > 0 ? RecordStoreUtil.readString(name) : null; }
    public static void saveValue(String name, String value) { if (getHashKey() > 0) RecordStoreUtil.writeString(name, value); }

    public static int readByte(DataInputStream input) throws IOException { return getHashKey() > 0 ? input.readByte() : 0; }
    public static int readValue(DataInputStream input) throws IOException { return getHashKey() > 0 ? input.readShort() : 0; }

    // Field reads
    /** The box's top (y, which update places; the box and its lines are drawn from it). */
    public static int getYOffset(MessageScreen screen) { return getHashKey() > 0 ? screen.y : 0; }
    public static int getSelectionLimit(MessageScreen screen) { return getHashKey() > 0 ? screen.wrappedLines.length - 1 : 0; }
    public static MenuItem2 getLeftCommand(MessageScreen screen) { return getHashKey() > 0 ? screen.headerBar : null; }
    public static int checkLayout(MessageScreen screen) { return getHashKey() > 0 ? screen.height : 0; }
    public static int getSpriteHeight(Enemy2 enemy) { return getHashKey() > 0 ? enemy.height : 0; }
    public static int getFrameIndex(Enemy2 enemy) { return getHashKey() > 0 ? enemy.frameStep : 0; }
    public static short getH(Bounds bounds) { return getHashKey() > 0 ? bounds.height : 0; }
    public static int getHandle(Sprite sprite) { return getHashKey() > 0 ? sprite.direction : 0; }
    public static int getCenterY(Sprite sprite) { return getHashKey() > 0 ? sprite.posY : 0; }
    public static int getY(Sprite sprite) { return getHashKey() > 0 ? sprite.posY : 0; }
    public static boolean isActive(SpriteState2 state) { return getHashKey() > 0 ? state.active : false; }
    public static int getItemHeight(MenuItem2 item) { return getHashKey() > 0 ? item.textSize : 0; }
    // Tapped: the item's own hit test (a release inside it); it read item.pressed, which only the
    // constructors write.
    public static boolean isPressed(MenuItem2 item) { return getHashKey() > 0 ? item.updateSelected() : false; }
    public static int widthOf(MenuItem2 item) { return getHashKey() > 0 ? item.textSize : 0; }
    public static Item getItem(Unit unit) { return getHashKey() > 0 ? unit.weapon : null; }
    public static Stage[] getInventory(Unit unit) { return getHashKey() > 0 ? unit.inventory : null; }
    public static int slotOf(Unit unit) { return getHashKey() > 0 ? unit.index : 0; }
    public static Object[] getAttributes(Unit unit) { return getHashKey() > 0 ? unit.attributes : null; }
    public static Object[] getEffects(Unit unit) { return getHashKey() > 0 ? unit.effects : null; }
    public static Item getItemRef(Monster monster) { return getHashKey() > 0 ? monster.itemRef : null; }
    public static int getTypeKey(Monster monster) { return getHashKey() > 0 ? monster.kind : 0; }
    public static Object linkedValue(Object waypoint) { return getHashKey() > 0 ? ((app.ui.Waypoint) waypoint).linked : null; }
    public static int getId(app.ui.Waypoint actor) { return getHashKey() > 0 ? actor.id : 0; }

    // Shared tables and screens
    public static SyncVector getEffects() { return getHashKey() > 0 ? Chaser.all : null; }
    public static Vector getSessions() { return getHashKey() > 0 ? Session.all : null; }
    public static SyncVector getScreenStack() { return getHashKey() > 0 ? MessageScreen.stack : null; }
    public static Map getNG() { return getHashKey() > 0 ? RouteConfig.routeMap : null; }
    public static Image[] getMenuIcons() { return getHashKey() > 0 ? Board.menuIcons : null; }
    public static byte[] getSectorPattern() { return getHashKey() > 0 ? Chaser.sectorPattern : null; }
    public static Flusher getFlusher() { return getHashKey() > 0 ? Controls.flusher : null; }
    public static boolean isLoggedIn() { return getHashKey() > 0 ? Settings.loggedIn : false; }
    // The screen's vertical middle, from which the login screen places its panel and fields.
    public static int getBottom() { return getHashKey() > 0 ? Settings.screenHeight / 2 : 0; }
    public static int getViewHeight() { return getHashKey() > 0 ? Settings.screenHeight : 0; }
    public static int getCanvasHeight() { return getHashKey() > 0 ? Settings.screenHeight : 0; }
    public static int getCameraX() { return getHashKey() > 0 ? Controls.cameraX : 0; }
    /** The flag MenuController.toggleSecondaryMode switches (as isModeEnabled reads the one toggleMode switches). */
    public static boolean isSecondaryModeEnabled() { return getHashKey() > 0 ? app.ui.Waypoint.secondaryModeEnabled : false; }
    public static boolean isBlocked() { return getHashKey() > 0 ? Options.paused : false; }

    public static String getFourthItemText() { return getHashKey() > 0 ? Strings.fourthItemText : null; }
    public static String getOkText() { return getHashKey() > 0 ? Strings.okText : null; }
    public static String getYesLabel() { return getHashKey() > 0 ? Strings.yesText : null; }
    public static String getRightLabel() { return getHashKey() > 0 ? Strings.backText : null; }
    public static String getDisableText() { return getHashKey() > 0 ? Strings.disableText : null; }
    public static String getWebsiteText() { return getHashKey() > 0 ? Strings.websiteText : null; }
    public static String getRegisterPrefix() { return getHashKey() > 0 ? Strings.registerPrefix : null; }
    public static String[] getMessages() { return getHashKey() > 0 ? Strings.messages : null; }

    // Calls
    public static void switchTo(Object screen) { if (getHashKey() > 0) Controls.screen = (app.ui.Menu) screen; }

    // Listeners this hub registers with ListenerRegistry, once set.
    public static Listener primaryListener = app.menu.AccessHelper.getStateOwner();
    public static Listener secondaryListener = app.auto.AutoPlayer2.getInstance();
    public static Listener auxiliaryListener;
    public static Listener primaryListener() { return getHashKey() > 0 ? primaryListener : null; }
    public static Listener secondaryListener() { return getHashKey() > 0 ? secondaryListener : null; }
    public static Listener auxiliaryListener() { return getHashKey() > 0 ? auxiliaryListener : null; }

    // Clears the route menu's request and input state.
    public static void reset() { if (getHashKey() > 0) app.guard2.ItemMenu.resetState(); }
    // Sends the targets through the session's sync message.
    public static void sendPacket(app.ui.Buffer session, SyncVector first, SyncVector second, int count) { GuardedAccess.syncSession(session, first, second, count); }
    // Gives the walker the path from start to goal, walked from its first tile.
    public static void findPath(app.util.PathWalker walker, app.util.Node start, app.util.Node goal) { if (getHashKey() > 0) { walker.path = app.guard2.GuardedAccess.findPath(start, goal); walker.index = 0; } }
    // The route steps leaving each map, by map box id (RouteConfig.initRoutes).
    public static Map getMenuMap() { return getHashKey() > 0 ? RouteConfig.routeMap : null; }
    // Drops the screen waiting to be shown.
    public static void cancelAction() { if (getHashKey() > 0) Controls.pending = null; }
    // Clears the screen, then draws the bubble's frame (light skin) while it is visible.
    public static void drawBackground(app.ui.Bubble bubble, app.ui.GraphicsSurface g) {
        if (getHashKey() > 0) {
            GuardedAccess.clearScreen(g);
            if (bubble.visible) app.ui.Bubble.drawFrame(g, bubble.posX, bubble.posY, bubble.boxWidth, bubble.boxHeight, 0, true);
        }
    }
    // Draws the shared bubbles over the scene, then moves the origin back to the screen's corner.
    public static void flushPending(app.ui.GraphicsSurface g) {
        if (getHashKey() > 0) {
            app.ui.Bubble.drawAll(g);
            g.translate3(-g.getOriginX(), -g.getOriginY());
        }
    }
    // The device type the client runs on; type 6 gets the plain menu background.
    public static int deviceType;
    public static int getDeviceType() { return getHashKey() > 0 ? deviceType : 0; }
    // Whether the main menu lists its extra last item while playing.
    public static boolean extraItem;
    public static boolean hasExtraItem() { return getHashKey() > 0 ? extraItem : false; }
    // Whether leaving the character screen asks for confirmation first.
    public static boolean confirm;
    public static boolean needsConfirm() { return getHashKey() > 0 ? confirm : false; }
}
