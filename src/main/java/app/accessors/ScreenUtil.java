/*
 * Guarded static accessors of the screens, the player and the shared input and text state. Like
 * the other hubs it holds one guard, guardHash, which callers also reach as hashKey, guard,
 * guardKey, guardLevel, getGuardState and mode; each accessor reads its field or makes its call
 * only when that guard is positive, and otherwise returns a type default (null, 0 or false) or does
 * nothing. decodeChars hands its slice to the shared decoder of MenuStrings.
 */
package app.accessors;

import app.guard2.RouteConfig;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.ui.Actor;
import app.ui.AnimFrame;
import app.ui.BattleScreen;
import app.ui.Bubble;
import app.ui.Buffer;
import app.ui.ClientState;
import app.ui.Coordinate;
import app.ui.Creature;
import app.ui.Dialog;
import app.ui.Dialogs;
import app.ui.Enemy;
import app.ui.EnemyType;
import app.ui.Font;
import app.ui.GraphicsSurface;
import app.ui.InfoPanel;
import app.ui.Item;
import app.ui.Keyed;
import app.ui.Labels2;
import app.ui.LevelRenderer;
import app.ui.ListScreen;
import app.ui.MenuItem2;
import app.ui.Monster2;
import app.ui.Packet;
import app.ui.Point;
import app.ui.RecordStoreUtil;
import app.ui.Screen;
import app.ui.ScrollPhysics;
import app.ui.SessionState;
import app.ui.Settings;
import app.ui.SocketClient;
import app.ui.SpriteSet;
import app.ui.Strings;
import app.ui.SyncVector;
import app.ui.Waypoint;

import main.Controls;

import javax.microedition.lcdui.Graphics;

import jx.Array;
import jx.Base64;
import jx.List;
import jx.Map;

public final class ScreenUtil {

    // =========================================================================
    // Guard
    // =========================================================================

    public static int guardHash() { return 0x0019b2c4 ^ "\u06e3\u06e6\u06e1".hashCode(); }
    public static int hashKey() { return guardHash(); }
    public static int guard() { return guardHash(); }
    public static int guardKey() { return guardHash(); }
    public static int guardLevel() { return guardHash(); }
    public static long amountOf(app.ui.ItemRecord record) { return guardHash() > 0 ? record.amount : 0; }
    public static int getButtonHeight(app.ui.Keyed k) { return guardHash() > 0 ? k.height : 0; }
    public static void showScreen(app.ui.Menu screen) { if (guardHash() > 0) screen.show(); }
    public static int getGuardState() { return guardHash(); }
    public static int mode() { return guardHash(); }
    public static int screenGate() { return guardHash(); }

    // =========================================================================
    // Strings, lists and arrays
    // =========================================================================

    public static String decodeChars(short[] data, int off, int len, int key) { return MenuStrings.decodeShorts(data, off, len, key); }

    public static StringBuffer append(Object sb, Object text) { return guardHash() > 0 ? ((StringBuffer) sb).append(text) : null; }
    public static StringBuffer appendBuffer(Object sb, Object text) { return append(sb, text); }
    public static StringBuffer appendString(Object sb, Object text) { return append(sb, text); }

    public static String substring(Object s, int begin, int end) { return guardHash() > 0 ? ((String) s).substring(begin, end) : null; }

    /** Takes len chars from start, or as many as the text still has. */
    public static String safeSubstring(Object s, int start, int len) {
        return guardHash() > 0 ? ((String) s).substring(start, Math.min(start + len, ((String) s).length())) : null;
    }

    public static int indexOf(Object s, int ch) { return guardHash() > 0 ? ((String) s).indexOf(ch) : 0; }
    public static int indexOfChar(Object s, int ch) { return indexOf(s, ch); }

    public static String encodeBase64(Base64.Encoder encoder, byte[] data) { return guardHash() > 0 ? encoder.encodeToString(data) : null; }

    public static Object listGet(Object l, int i) { return guardHash() > 0 ? ((List) l).get(i) : null; }
    public static Object elementAt(Object l, int i) { return listGet(l, i); }
    public static Object mapGet(Object m, Object key) { return guardHash() > 0 ? ((Map) m).get(key) : null; }

    public static Object newArray(Class type, int[] dims) { return guardHash() > 0 ? Array.newInstance(type, dims) : null; }
    public static void copyArray(Object src, int srcPos, Object dst, int dstPos, int len) { if (guardHash() > 0) System.arraycopy(src, srcPos, dst, dstPos, len); }

    /** base raised to a non-negative exponent by repeated multiplication. */
    public static int pow(int base, int exp) {
        int r = 1;
        for (int i = 0; i < exp; i++) r *= base;
        return r;
    }

    /** Whether the point (px, py) lies in the rectangle at (x, y) of the given size. */
    public static boolean isInside(int x, int y, int w, int h, int px, int py) { return px >= x && px < x + w && py >= y && py < y + h; }

    public static void start(Thread t) { if (guardHash() > 0) t.start(); }
    public static void startThread(Thread t) { start(t); }

    /** Stores value as the one-byte record of the given name. */
    public static void writeChar(String name, int value) { if (guardHash() > 0) RecordStoreUtil.writeByte(name, value); }

    // =========================================================================
    // Texts
    // =========================================================================

    public static String getOkText() { return guardHash() > 0 ? Strings.okText : null; }
    public static String getAccountText() { return guardHash() > 0 ? Strings.accountText : null; }
    public static String getInvalidAddressText() { return guardHash() > 0 ? Strings.invalidAddressText : null; }
    public static String getInvalidNumberText() { return guardHash() > 0 ? Strings.invalidNumberText : null; }
    public static String getSeventhItemText() { return guardHash() > 0 ? Strings.seventhItemText : null; }
    public static Labels2 getLabels() { return guardHash() > 0 ? Strings.labels : null; }
    public static SyncVector getTextCache() { return AccessHelper.getTextCache(); }

    // =========================================================================
    // Player, screens and dialogs
    // =========================================================================

    /** The player's character. */
    public static Waypoint player() { return guardHash() > 0 ? Settings.player : null; }
    public static Waypoint getRootMenu() { return player(); }
    public static Waypoint getPlayer() { return player(); }

    public static Screen getScreen() { return guardHash() > 0 ? Screen.instance : null; }
    public static Dialog getOpenDialog() { return guardHash() > 0 ? Dialogs.active : null; }
    public static Dialog getDialog() { return getOpenDialog(); }
    public static BattleScreen getBattleScreen() { return guardHash() > 0 ? BattleScreen.instance : null; }
    public static SyncVector getImageHolder() { return guardHash() > 0 ? Enemy.imageHolder : null; }
    /** The scroller of the open info panel, or null. */
    public static ScrollPhysics getScroller() { return guardHash() > 0 ? InfoPanel.activePanel : null; }
    public static EnemyType[] getEnemyTypes() { return guardHash() > 0 ? EnemyType.types : null; }
    public static int gameMode() { return guardHash() > 0 ? Settings.mode : 0; }
    /**
     * An item's width (MenuItem2.textSize, its hit test and bar): the soft keys' width, which the
     * dialogs lay their buttons out by (mid - 68 - 5 and mid + 5, or the right edge - 68). It read
     * a value nothing set, so no placed item could be hit.
     */
    public static int getTextSize() { return guardHash() > 0 ? app.ui.Menu.itemHeight : 0; }

    // =========================================================================
    // Pointer
    // =========================================================================

    public static int getPointerY() { return guardHash() > 0 ? Controls.pointerY : 0; }
    public static int getPointerPosition() { return getPointerY(); }

    // =========================================================================
    // Fields of single objects
    // =========================================================================

    public static int getSelected(Object s) { return guardHash() > 0 ? ((ListScreen) s).selected : 0; }
    public static int getScrollX(Object p) { return guardHash() > 0 ? ((ScrollPhysics) p).scrollX : 0; }
    public static int getAnchorY(Object m) { return guardHash() > 0 ? ((Monster2) m).anchorY : 0; }
    /** The x at which the actor is drawn: its current position. */
    public static int getLinkDepth(Object a) { return guardHash() > 0 ? ((Actor) a).targetX : 0; }
    public static int getOffsetY(Object item) { return guardHash() > 0 ? ((MenuItem2) item).offsetY : 0; }
    public static int offsetYOf(Object item) { return getOffsetY(item); }
    /** The y at which the button is drawn. */
    public static int yOf(Object item) { return getOffsetY(item); }
    public static int getFrameHeight(Object s) { return guardHash() > 0 ? ((SpriteSet) s).height : 0; }
    /** The row of a character's images: 0 when it faces right (facing 1), else 1. */
    public static int getFacingIndex(Object w) { return guardHash() > 0 && ((Waypoint) w).facing != 1 ? 1 : 0; }
    public static byte getFrameDelay(Object f) { return guardHash() > 0 ? ((AnimFrame) f).delay : 0; }
    public static boolean isAlive(Object e) { return guardHash() > 0 ? ((Enemy) e).alive : false; }
    public static boolean isMoving(Object e) { return guardHash() > 0 ? ((Enemy) e).moving : false; }
    public static boolean isOpen(Object c) { return guardHash() > 0 ? SocketClient.isOpen((SocketClient) c) : false; }

    // =========================================================================
    // Packets
    // =========================================================================

    public static Packet createPacket(byte type) { return guardHash() > 0 ? new Packet(type) : null; }

    /** Asks the server to use an item: type, where, index and template, in that order. */
    public static void sendQuad(Object b, byte type, byte where, byte index, short template) {
        if (guardHash() > 0) Buffer.unwrap((Buffer) b).useItem(type, where, index, template);
    }
    public static void sendSlot(Object b, byte type, byte where, byte index, short template) { sendQuad(b, type, where, index, template); }
    public static void sendItemUse(Object b, byte type, byte where, byte index, short template) { sendQuad(b, type, where, index, template); }

    public static int pointY(Point p) { return guardHash() > 0 ? p.y : 0; }

    /** The width of the shared screen's rows. */
    public static int getQuickSlot(Object s) { return guardHash() > 0 ? ((Screen) s).width : 0; }

    /** Draws the text with the font at (x, y) by the anchor. */
    public static void drawText(Font font, GraphicsSurface g, Object text, int x, int y, int anchor) {
        if (guardHash() > 0) font.drawString(g, (String) text, x, y, anchor);
    }
    public static void drawString(Font font, GraphicsSurface g, Object text, int x, int y, int anchor) { drawText(font, g, text, x, y, anchor); }

    // =========================================================================
    // The player's planet and travel between maps
    // =========================================================================

    /** The planet the player's character comes from (0 to 2); its home map is 21 plus it. */
    public static int regionIndex(Object w) { return guardHash() > 0 ? ((Waypoint) w).planet : 0; }
    public static int getRegion(Object w) { return regionIndex(w); }
    public static int getDepth(Object w) { return regionIndex(w); }
    public static int getRT(Object w) { return regionIndex(w); }

    /** Sends the client travelling to the map: ItemMenu steps toward it until it is reached. */
    /** Starts a travel to the map: ItemMenu's tick takes it there, step by step. */
    public static void goTo(int map) { if (guardHash() > 0) ClientState.setTarget(map); }
    public static void openMenu(int map) { goTo(map); }
    public static void changeMap(int map) { goTo(map); }
    /** Whether a travel target is set. */
    public static boolean isRunning() { return guardHash() > 0 ? ClientState.targetMenuId() != -1 : false; }

    /** Sends the player walking to the character. */
    public static void moveTo(Object w) {
        if (guardHash() > 0) player().walkTarget = new Coordinate(((Waypoint) w).posX, ((Waypoint) w).posY);
    }
    public static boolean isBusy(Object w) { return guardHash() > 0 ? ((Waypoint) w).isMoving() : false; }
    public static Waypoint current() { return player(); }
    /** The player's own character (as FieldGuards.getActiveEntity); it read Waypoint.selected, which nothing sets. */
    public static Waypoint getActiveEntity() { return player(); }
    public static int getVariant(Object w) { return guardHash() > 0 ? ((Waypoint) w).variant : 0; }
    public static int getLevel(Object w) { return guardHash() > 0 ? ((Waypoint) w).level : 0; }

    // =========================================================================
    // Items: the template id
    // =========================================================================

    public static short getId(Object item) { return guardHash() > 0 ? ((Item) item).itemCode : 0; }
    public static short getTypeId(Object item) { return getId(item); }
    public static short templateId(Object item) { return getId(item); }
    public static short getItemId(Object item) { return getId(item); }
    public static short toId(int id) { return (short) id; }
    public static short toCode(Object item) { return getId(item); }
    public static short codeOf(Object item) { return getId(item); }

    // =========================================================================
    // Screen
    // =========================================================================

    public static int getCountdown() { return guardHash() > 0 ? SessionState.getCountdown() : 0; }
    /** Centres an image on its point. */
    public static int getAnchor() { return Graphics.HCENTER | Graphics.VCENTER; }
    public static int getScreenX(Object c) { return guardHash() > 0 ? ((Creature) c).xPos : 0; }
    public static void setOrigin(int x, int y) { if (guardHash() > 0) LevelRenderer.setOrigin(x, y); }

    public static int[] getNxArray() { return guardHash() > 0 ? RouteConfig.groupX : null; }
    /** The speech bubbles on screen. */
    public static SyncVector bubbles() { return guardHash() > 0 ? Bubble.all : null; }

    /**
     * Draws the message box beside a character: the item's lines, one a row, in a white box
     * m.alpha wide and m.height high at y, on the side the character faces.
     */
    public static void drawItemRow(app.ui.MenuItem m, GraphicsSurface g, int x, int y, int facing) {
        if (guardHash() <= 0 || m.labels == null) return;
        int left = facing == 1 ? x : x - m.alpha;
        g.setColor(0xffffff);
        g.fillRect(left, y, m.alpha, m.height);
        g.setColor(0x000000);
        g.drawRect(left, y, m.alpha, m.height);
        for (int i = 0; i < m.labels.length; i++) {
            Font.dark.drawString(g, m.labels[i], left + m.alpha / 2, y + 2 + i * Font.dark.getHeight(), Graphics.HCENTER | Graphics.TOP);
        }
    }

    /** The dialog shown over the screen, or null. */
    public static app.ui.MenuScreen getMenuState() { return guardHash() > 0 ? Controls.menu : null; }
    public static int heightOf(Object k) { return guardHash() > 0 ? ((Keyed) k).height : 0; }

    /** The listener of the exit confirmation (codes 10019 and 10020). */
    public static app.ui.EventListener getSystemListener() { return guardHash() > 0 ? app.util.FieldAccessors.getScreenInstance() : null; }
    /** Hub values that no other class holds: set by nothing in this version, read by the getters below. */
    public static int boxX, boxWidth;
    public static SyncVector pendingKeys = new SyncVector(), pendingSprites = new SyncVector();
    public static int getBoxX() { return guardHash() > 0 ? boxX : 0; }
    public static SyncVector getPendingKeys() { return guardHash() > 0 ? pendingKeys : null; }
    public static SyncVector getPendingSprites() { return guardHash() > 0 ? pendingSprites : null; }
    public static int getStartX(app.ui.Beam b) { return guardHash() > 0 ? b.startX : 0; }
    public static int getStartY(app.ui.Beam b) { return guardHash() > 0 ? b.startY : 0; }
    public static int getWidth(game.MenuScreen m) { return guardHash() > 0 ? m.width : 0; }
    public static int getPy(MenuItem2 m) { return guardHash() > 0 ? m.offsetY : 0; }
    public static int getSecondChoice(app.guard2.RouteStep r) { return guardHash() > 0 ? r.level : 0; }
    public static int getHeight(Keyed k) { return guardHash() > 0 ? k.height : 0; }
    public static int getPanelHeight(Keyed k) { return getHeight(k); }
    public static int getBaseY(app.ui.CacheEntry c) { return guardHash() > 0 ? c.baseY : 0; }
    public static int getFrameCount(AnimFrame f) { return guardHash() > 0 ? f.frameCount : 0; }
    /** The menu that has the focus. */
    public static game.MenuScreen focus;
    public static int getButtonWidth() { return getTextSize(); }
    public static game.MenuScreen getFocus() { return guardHash() > 0 ? focus : null; }
    public static int getMode(Settings s) { return guardHash() > 0 ? Settings.mode : 0; }
    /** Moves the settings' offset to (x, y). */
    public static void setPair(int x, int y) { if (guardHash() > 0) Settings.instance.setPair(x, y); }
    /** The selected slot. */
    public static int getSelection() { return app.proxy.QueryHelper.getSelection(); }
    public static int getProgress(Settings s) { return guardHash() > 0 ? s.progress : 0; }
    public static app.ui.Unit activeUnit;
    public static short currentTile;
    public static app.ui.Unit getActiveUnit() { return guardHash() > 0 ? activeUnit : null; }
    /** The battle screen. */
    public static app.ui.Menu getBattleState() { return guardHash() > 0 ? app.ui.BattleScreen.instance : null; }
    public static short getCurrentTile() { return guardHash() > 0 ? currentTile : 0; }
    /** Sends the player to that screen. */
    public static void setScreen(int id) { goTo(id); }
    /** The screen shown now. */
    public static app.ui.Menu getActiveScreen() { return guardHash() > 0 ? main.Controls.screen : null; }
    /** Sets the scroll area over the content's rows: rowHeight each, from (x, y), width by height. */
    public static void drawRect(app.ui.ScrollPhysics s, SyncVector content, int rowHeight, int x, int y, int width, int height, boolean vertical, int mode) { if (guardHash() > 0) s.setBounds(content.size(), rowHeight, x, y, width, height); }
    public static app.ui.FrameData[] getFrameData(SpriteSet s) { return guardHash() > 0 ? s.parts : null; }
    public static app.ui.Region getLayout(app.ui.Walker w) { return guardHash() > 0 ? w.layout : null; }
    public static int getWk() { return guardHash() > 0 ? Settings.tileSize : 0; }
    /** Shows the level that LevelRenderer now describes, at its origin. */
    public static void initLevel() { if (guardHash() > 0) app.ui.LevelRenderer.setOrigin(0, 0); }
    public static void commit(app.ui.Actor a) { if (guardHash() > 0) a.commit(); }
    public static void resetMenus() { if (guardHash() > 0) main.Controls.menu = null; }
    public static void resetQueue() { if (guardHash() > 0) main.Controls.pending = null; }
    public static void resetSelection(int x, int y) { if (guardHash() > 0) Settings.instance.setPair(x, y); }
    /** Asks the server to select this target (message -112). */
    public static void sendSelection(Buffer b, int id) {
        if (guardHash() > 0) {
            Packet p = new Packet((byte) -112);
            try {
                p.getOutput().writeInt(id);
                Buffer.connectionOf(b).onItemChanged(p);
            } catch (java.io.IOException e) {
                app.util.FieldAccessors.report(e);
            } finally {
                p.close();
            }
        }
    }
    /** Shows the effect sprite id at (x, y), aimed at the target. */
    public static void playSound(int x, int y, boolean loop, long start, long length, Waypoint target, int id) { if (guardHash() > 0) app.ui.SpriteLayers.addActor(new app.ui.Sprite(id, x, y, 2, 1, -1)); }
    /** Adds an entry with that label, action id and payload to the list screen. */
    public static void addItem(ListScreen s, String label, java.io.InputStream icon, int id, Object payload) { if (guardHash() > 0) Accessors.getItems(s).addElement(new MenuItem2(label, s.listener, id, payload)); }
    public static void refresh(app.ui.Bubble b) { if (guardHash() > 0) app.ui.Bubble.update(b); }
    /** Whether the code is the current tile's. */
    public static boolean matches(short code) { return guardHash() > 0 ? code == currentTile : false; }
    /** Shows the screen again when a form closes. */
    public static void onPopup(app.ui.Menu m) { if (guardHash() > 0) app.ui.App.show(m); }
    public static int checkValue() { return guardHash(); }
    public static void flushStream(java.io.OutputStream out) throws java.io.IOException { if (guardHash() > 0) out.flush(); }
    public static void closeStream(java.io.InputStream in) throws java.io.IOException { if (guardHash() > 0) in.close(); }
    public static StringBuffer appendText(Object sb, Object text) { return append(sb, text); }
    /** Plays the frame row on the enemy sprite. */
    public static void setIntArray(app.ui.EnemySprite e, int[] frames) { if (guardHash() > 0) e.playFrames(frames); }
    public static int getDrawX(Object a) { return getLinkDepth(a); }
    public static int readBaseY(Object s) { return getFrameHeight(s); }
    public static void spawnProjectile(int x, int y, boolean loop, long start, long length, Waypoint target, int id) { playSound(x, y, loop, start, length, target, id); }
}
